#!/usr/bin/env bash
# Starts the program (built by `mvn -B install`) with the stand-ins of stubs/: the user web services
# (stubs/soap), the translation server (stubs/translation) and an alarm panel (stubs/panel) on UDP
# 127.0.0.1:10000 and on the serial pair /dev/ttyUSB90 (the program's side) <-> /dev/ttyUSB91.
# All of it runs in a network namespace of its own with only the loopback interface, so nothing the
# program sends (its LAN discovery broadcasts) leaves this machine; the host names of the web services
# resolve to 127.0.0.1 through stubs/soap/hosts. Needs root (unshare, port 80, /dev links) and socat.
# Usage: ./start.sh [userdir]          (under Xvfb when DISPLAY is not set)
set -u
cd "$(dirname "$0")"
export KS_HOME="$PWD" KS_USERDIR="${1:-$HOME/.ksenia-user}"
exec unshare -n bash -c '
ip link set lo up
cd "$KS_HOME"
java stubs/soap/UserServices.java > /tmp/ksenia-soap.log 2>&1 &
java stubs/translation/TranslationServer.java > /tmp/ksenia-translation.log 2>&1 &
socat pty,link=/dev/ttyUSB90,raw,echo=0 pty,link=/dev/ttyUSB91,raw,echo=0 &
sleep 1
java -cp 001_ksenia/target/classes stubs/panel/PanelStandIn.java --udp 10000 --serial /dev/ttyUSB91 > /tmp/ksenia-panel.log 2>&1 &
RUN=""; [ -z "${DISPLAY:-}" ] && RUN="xvfb-run -a -s \"-screen 0 1280x1024x24\""
eval $RUN application/target/ksenia/bin/ksenia --userdir "\"$KS_USERDIR\"" -J-Djdk.net.hosts.file="$KS_HOME/stubs/soap/hosts"
kill $(jobs -p) 2>/dev/null
'
