#!/usr/bin/env bash
# Starts the program (built by `mvn -B install`) with the stand-ins of stubs/: the user web services
# (stubs/soap), the translation server (stubs/translation), an ONVIF camera (stubs/onvif, 127.0.0.1,
# the camera search pointed at it by the onvif module's ProbeAddress/ProbePort settings) and an alarm panel (stubs/panel) on UDP
# and on a socat serial pair: /dev/ttyUSB90 is the program's side, the stand-in's side lies outside
# /dev (/tmp/ksenia-panel-tty.*), where the program's port scan does not list it.
# All of it runs in a network namespace of its own, so nothing the program sends leaves it. Besides
# loopback that namespace has one end of a veth pair, ks0 (169.254.77.1/24), the interface the LAN
# discovery broadcasts on (it skips loopback); the other end, ks1 (169.254.77.2/24), is in a second
# namespace made here that holds only the panel stand-in, on UDP port 61898 of all its addresses:
# the program binds the discovery port 61898 itself, so the stand-in cannot share its namespace.
# 127.0.0.1:10000 in the program's namespace forwards to the same stand-in (socat). It knows the section
# lengths a Lares 1.6 Read all asks for (stubs/panel/lares.sections), as a real panel holds every section.
# Two more panel stand-ins are a Gemino on the serial pair /dev/ttyUSB91 and a Gemino 4 on /dev/ttyUSB92
# (a Gemino is reached by USB only), with the section lengths of stubs/panel/gemino.sections.
# The web services' host names and this machine's own name resolve to 127.0.0.1 through a hosts
# file made from stubs/soap/hosts (the JVM's jdk.net.hosts.file).
# Runs as root (unshare, ip, port 80, the /dev links); needs iproute2, socat, xvfb and JDK 17.
# The platform's caches go to the userdir's var/cache: they describe that userdir's modules (a downloaded translation
# jar in modules/locale), so a cache folder shared by other userdirs would show one userdir's files in another.
# Usage: ./start.sh [userdir]          (under Xvfb when DISPLAY is not set)
set -u
cd "$(dirname "$0")"
export KS_HOME="$PWD" KS_USERDIR="${1:-$HOME/.ksenia-user}"
exec unshare -n bash -c '
ip link set lo up
ip link add ks0 type veth peer name ks1
ip addr add 169.254.77.1/24 brd + dev ks0
ip link set ks0 up
cd "$KS_HOME"
HOSTS=$(mktemp /tmp/ksenia-hosts.XXXXXX)
{ cat stubs/soap/hosts; echo "127.0.0.1 $(uname -n)"; } > "$HOSTS"
java stubs/soap/UserServices.java > /tmp/ksenia-soap.log 2>&1 &
java stubs/translation/TranslationServer.java > /tmp/ksenia-translation.log 2>&1 &
java stubs/onvif/OnvifCameraStandIn.java --udp 3702 --http 8090 > /tmp/ksenia-onvif.log 2>&1 &
mkdir -p "$KS_USERDIR/config/Preferences/org/pelvabex/ksenia"
printf "ProbeAddress=127.0.0.1\nProbePort=3702\n" > "$KS_USERDIR/config/Preferences/org/pelvabex/ksenia/onvif.properties"
PANEL_TTY=$(mktemp -u /tmp/ksenia-panel-tty.XXXXXX)
socat pty,link=/dev/ttyUSB90,raw,echo=0 pty,link=$PANEL_TTY,raw,echo=0 &
unshare -n bash -c "until ip link show ks1 >/dev/null 2>&1 && [ -e $PANEL_TTY ]; do sleep 0.1; done
ip link set lo up; ip addr add 169.254.77.2/24 brd + dev ks1; ip link set ks1 up
exec java -cp 001_ksenia/target/classes stubs/panel/PanelStandIn.java --udp 61898 --bind 0.0.0.0 --pin 123456 --serial $PANEL_TTY \
    --sections stubs/panel/lares.sections" \
    > /tmp/ksenia-panel.log 2>&1 &
PANEL=$!
until [ "$(readlink /proc/$PANEL/ns/net)" != "$(readlink /proc/$$/ns/net)" ]; do sleep 0.1; done
ip link set ks1 netns $PANEL
socat -T 2 udp4-recvfrom:10000,bind=127.0.0.1,fork udp4-sendto:169.254.77.2:61898 &
G_TTY=$(mktemp -u /tmp/ksenia-gemino-tty.XXXXXX)
socat pty,link=/dev/ttyUSB91,raw,echo=0 pty,link=$G_TTY,raw,echo=0 &
until [ -e $G_TTY ]; do sleep 0.1; done
java -cp 001_ksenia/target/classes stubs/panel/PanelStandIn.java --serial $G_TTY --name "Ksenia gemino GSM" --version 1.0.0 \
    --sections stubs/panel/gemino.sections > /tmp/ksenia-gemino.log 2>&1 &
G_TTY=$(mktemp -u /tmp/ksenia-gemino4-tty.XXXXXX)
socat pty,link=/dev/ttyUSB92,raw,echo=0 pty,link=$G_TTY,raw,echo=0 &
until [ -e $G_TTY ]; do sleep 0.1; done
java -cp 001_ksenia/target/classes stubs/panel/PanelStandIn.java --serial $G_TTY --name "Ksenia gemino4 GSM" --version 1.0.0 \
    --sections stubs/panel/gemino.sections > /tmp/ksenia-gemino4.log 2>&1 &
sleep 1
RUN=""; [ -z "${DISPLAY:-}" ] && RUN="xvfb-run -a -s \"-screen 0 1280x1024x24\""
eval $RUN application/target/ksenia/bin/ksenia --userdir "\"$KS_USERDIR\"" --cachedir "\"$KS_USERDIR/var/cache\"" -J-Djdk.net.hosts.file="$HOSTS"
kill $(jobs -p) 2>/dev/null
rm -f "$HOSTS"
'
