/*
 * Compares three copies of a device configuration: the current one from getDevice, one from
 * getBackupDevice and one from getSynchDevice. It walks group, then section, then subsection and
 * matches entries across the copies by position, except for the ForGroup and ForSection variants,
 * which first find the group by name. It reports differences at group, section or subsection
 * granularity in two families, "conflicted" and "modified". Each result is wrapped in a Coupled
 * holder that carries the current, backup and synch objects of the same position. Apart from the
 * device reference it keeps no state, so each call reads the device afresh.
 */
package org.pelvabex.ksenia.devices.devicescanner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.ParentSubSection;

public class DeviceScanner {

    /**
     * The only field, and the source of all three copies compared by every method.
     */
    SynchronizationAble device;

    public DeviceScanner(SynchronizationAble device) {
        this.device = device;
    }
    
    /**
     * Only the parent's group name and index are used, so a section from any of the three copies
     * selects the same position. The result is a list in subsection index order with one entry per
     * conflicting subsection.
     */
    public List<CoupledSubSection> getConflictedSubSectionsForSection(GeneralSection parent) {
                ArrayList<CoupledSubSection> result = new ArrayList<>();

        GeneralSection normalS = device.getDevice()
                .getSectionGroupByName(parent.getParent().getGroupName())
                .getSectionAtIndex(parent.getIndex());
        // The backup copy is requested by passing in the current device, so it is always the
        // backup of whatever getDevice returns at this moment.
        GeneralSection backupS = device.getBackupDevice(device.getDevice())
                .getSectionGroupByName(parent.getParent().getGroupName())
                .getSectionAtIndex(parent.getIndex());
        GeneralSection synchS = device.getSynchDevice()
                .getSectionGroupByName(parent.getParent().getGroupName())
                .getSectionAtIndex(parent.getIndex());

        // The loop is bounded by the current copy's subsection count, so the backup and synch
        // sections must have at least that many subsections at the same indices.
        for (int k = 0; k < normalS.getSubSections().size(); k++) {
            boolean add = false;
            ParentSubSection normalSS = normalS.getSubSection(k);
            ParentSubSection backupSS = backupS.getSubSection(k);
            ParentSubSection synchSS = synchS.getSubSection(k);
            add = false;

            // First conflict rule: current equals backup but differs from synch. For example,
            // current A, backup A and synch B is reported.
            if (normalSS.equals(backupSS) && !normalSS.equals(synchSS)) {
                add = true;
            }
            // Second conflict rule: all three differ pairwise, for example A, B, C. Current A,
            // backup B, synch B is not reported, and neither is current A, backup B, synch A.
            if (!normalSS.equals(backupSS) && !backupSS.equals(synchSS) && !normalSS.equals(synchSS)) {
                add = true;
            }
            if (add) {
                CoupledSubSection css = new CoupledSubSection();
                css.setCurrent(normalSS);
                css.setBackup(backupSS);
                css.setSynch(synchSS);
                result.add(css);
            }
        }

        return result;
    }
    
    /**
     * Same conflict rules as the per-section variant, applied to every subsection of the device.
     * Here groups are paired by list position i rather than by name, so all three copies must list
     * their groups in the same order.
     */
    public List<CoupledSubSection> getConflictedSubSections() {
                ArrayList<CoupledSubSection> result = new ArrayList<>();

        for (int i = 0; i < device.getDevice().getSectionGroups().size(); i++) {

            GeneralSectionGroup normal = device.getDevice().getSectionGroups().get(i);
            GeneralSectionGroup backup = device.getBackupDevice(device.getDevice()).getSectionGroups().get(i);
            GeneralSectionGroup synch = device.getSynchDevice().getSectionGroups().get(i);

            for (int j = 0; j < normal.getSections().size(); j++) {

                // The cast is needed because getSections returns elements that are not typed as
                // GeneralSection.
                GeneralSection normalS = (GeneralSection) normal.getSections().get(j);
                GeneralSection backupS = (GeneralSection) backup.getSections().get(j);
                GeneralSection synchS = (GeneralSection) synch.getSections().get(j);

                for (int k = 0; k < normalS.getSubSections().size(); k++) {
                    boolean add = false;
                    ParentSubSection normalSS = normalS.getSubSection(k);
                    ParentSubSection backupSS = backupS.getSubSection(k);
                    ParentSubSection synchSS = synchS.getSubSection(k);
                    add = false;

                    if (normalSS.equals(backupSS) && !normalSS.equals(synchSS)) {
                        add = true;
                    }
                    if (!normalSS.equals(backupSS) && !backupSS.equals(synchSS) && !normalSS.equals(synchSS)) {
                        add = true;
                    }
                    if (add) {
                        CoupledSubSection css = new CoupledSubSection();
                        css.setCurrent(normalSS);
                        css.setBackup(backupSS);
                        css.setSynch(synchSS);
                        result.add(css);
                        }
                }
            }
        }

        return result;
    }

    /**
     * Reports each section of the named group that has at least one conflicting subsection under
     * the two conflict rules. The group is located by name in each copy, and sections are paired
     * by index j.
     */
    public List<CoupledSection> getConflictedSectionsForGroup(GeneralSectionGroup parent){
                Set<CoupledSection> result = new HashSet<CoupledSection>();

        GeneralSectionGroup normal = device.getDevice().getSectionGroupByName(parent.getGroupName());
        GeneralSectionGroup backup = device.getBackupDevice(device.getDevice()).getSectionGroupByName(parent.getGroupName());
        GeneralSectionGroup synch = device.getSynchDevice().getSectionGroupByName(parent.getGroupName());


        for (int j = 0; j < normal.getSections().size(); j++) {

            GeneralSection normalS = (GeneralSection) normal.getSections().get(j);
            GeneralSection backupS = (GeneralSection) backup.getSections().get(j);
            GeneralSection synchS = (GeneralSection) synch.getSections().get(j);

            for (int k = 0; k < normalS.getSubSections().size(); k++) {
                boolean add = false;
                ParentSubSection normalSS = normalS.getSubSection(k);
                ParentSubSection backupSS = backupS.getSubSection(k);
                ParentSubSection synchSS = synchS.getSubSection(k);
                add = false;

                if (normalSS.equals(backupSS) && !normalSS.equals(synchSS)) {
                    add = true;
                }
                if (!normalSS.equals(backupSS) && !backupSS.equals(synchSS) && !normalSS.equals(synchSS)) {
                    add = true;
                }
                if (add) {
                    CoupledSection css = new CoupledSection();
                    css.setCurrent(normalS);
                    css.setBackup(backupS);
                    css.setSynch(synchS);
                    result.add(css);
                    // This break leaves only the subsection loop, so scanning continues with the
                    // next section and each section is added at most once.
                    break;
                }

            }
        }

        // CoupledSection does not override equals or hashCode, so the set holds each new holder by
        // identity. Its only effect is that the returned order follows hash iteration rather than
        // index order, which is why ConflictedSectionsFactory sorts by name.
        return new ArrayList<>(result);
    }
    /**
     * Whole-device version of getConflictedSectionsForGroup: groups are paired by position, and
     * every section with a conflicting subsection yields one CoupledSection.
     */
    public List<CoupledSection> getConflictedSections() {
        Set<CoupledSection> result = new HashSet<CoupledSection>();

        for (int i = 0; i < device.getDevice().getSectionGroups().size(); i++) {

            GeneralSectionGroup normal = device.getDevice().getSectionGroups().get(i);
            GeneralSectionGroup backup = device.getBackupDevice(device.getDevice()).getSectionGroups().get(i);
            GeneralSectionGroup synch = device.getSynchDevice().getSectionGroups().get(i);


            for (int j = 0; j < normal.getSections().size(); j++) {

                GeneralSection normalS = (GeneralSection) normal.getSections().get(j);
                GeneralSection backupS = (GeneralSection) backup.getSections().get(j);
                GeneralSection synchS = (GeneralSection) synch.getSections().get(j);

                for (int k = 0; k < normalS.getSubSections().size(); k++) {
                    boolean add = false;
                    ParentSubSection normalSS = normalS.getSubSection(k);
                    ParentSubSection backupSS = backupS.getSubSection(k);
                    ParentSubSection synchSS = synchS.getSubSection(k);
                    add = false;

                    if (normalSS.equals(backupSS) && !normalSS.equals(synchSS)) {
                    add = true;
                }
            if (!normalSS.equals(backupSS) && !backupSS.equals(synchSS) && !normalSS.equals(synchSS)) {
                add = true;
            }
            if (add) {
                CoupledSection css = new CoupledSection();
                css.setCurrent(normalS);
                css.setBackup(backupS);
                css.setSynch(synchS);
                result.add(css);
                break;
                        }

                }
            }
        }

        return new ArrayList<>(result);
    }
    /**
     * Returns one CoupledSectionGroup for each group that contains at least one conflicting
     * subsection, using the same two rules. The first hit stops the scan of that group.
     */
    public List<CoupledSectionGroup> getConflictedGroups() {
        Set<CoupledSectionGroup> result = new HashSet<CoupledSectionGroup>();

        for (int i = 0; i < device.getDevice().getSectionGroups().size(); i++) {

            GeneralSectionGroup normal = device.getDevice().getSectionGroups().get(i);
            GeneralSectionGroup backup = device.getBackupDevice(device.getDevice()).getSectionGroups().get(i);
            GeneralSectionGroup synch = device.getSynchDevice().getSectionGroups().get(i);

            // Declared once per group rather than per subsection, so once a conflict sets it, it
            // stays true. The check after the subsection loop can then also leave the section
            // loop.
            boolean add = false;
            add = false;

            for (int j = 0; j < normal.getSections().size(); j++) {

                GeneralSection normalS = (GeneralSection) normal.getSections().get(j);
                GeneralSection backupS = (GeneralSection) backup.getSections().get(j);
                GeneralSection synchS = (GeneralSection) synch.getSections().get(j);

                for (int k = 0; k < normalS.getSubSections().size(); k++) {

                    ParentSubSection normalSS = normalS.getSubSection(k);
                    ParentSubSection backupSS = backupS.getSubSection(k);
                    ParentSubSection synchSS = synchS.getSubSection(k);

                    if (normalSS.equals(backupSS) && !normalSS.equals(synchSS)) {
                        add = true;
                    }
                    if (!normalSS.equals(backupSS) && !backupSS.equals(synchSS) && !normalSS.equals(synchSS)) {
                        add = true;
                    }
                    if (add) {
                        CoupledSectionGroup css = new CoupledSectionGroup();
                        css.setCurrent(normal);
                        css.setBackup(backup);
                        css.setSynch(synch);
                        result.add(css);
                        break;
                    }

                }
                // Without this second break the section loop would go on and add the same group
                // again for a later conflicting section.
                if (add) {
                    break;
                }
            }
        }

        return new ArrayList<>(result);
    }

    /**
     * "Modified" here only compares backup with current: a group is reported when any subsection
     * differs from its backup, and the synch copy is fetched but not consulted.
     */
    public List<CoupledSectionGroup> getModifiedGroups() {
        Set<CoupledSectionGroup> result = new HashSet<CoupledSectionGroup>();

        for (int i = 0; i < device.getDevice().getSectionGroups().size(); i++) {

            GeneralSectionGroup normal = device.getDevice().getSectionGroups().get(i);
            GeneralSectionGroup backup = device.getBackupDevice(device.getDevice()).getSectionGroups().get(i);
            GeneralSectionGroup synch = device.getSynchDevice().getSectionGroups().get(i);

            boolean add = false;
            add = false;

            for (int j = 0; j < normal.getSections().size(); j++) {

                GeneralSection normalS = (GeneralSection) normal.getSections().get(j);
                GeneralSection backupS = (GeneralSection) backup.getSections().get(j);
                GeneralSection synchS = (GeneralSection) synch.getSections().get(j);

                for (int k = 0; k < normalS.getSubSections().size(); k++) {

                    ParentSubSection normalSS = normalS.getSubSection(k);
                    ParentSubSection backupSS = backupS.getSubSection(k);
                    ParentSubSection synchSS = synchS.getSubSection(k);
                    // Reset per subsection, but the break right after a true value leaves it true,
                    // so the check at the end of the section loop still stops the group scan.
                    add = false;

                    // For example, current A and backup B marks the group whatever synch holds,
                    // while current A and backup A never does.
                    if (!backupSS.equals(normalSS)) {
                        add = true;
                    }
                    if (add) {
                        CoupledSectionGroup css = new CoupledSectionGroup();
                        css.setCurrent(normal);
                        css.setBackup(backup);
                        css.setSynch(synch);
                        result.add(css);
                        break;
                    }

                }
                if (add) {
                    break;
                }
            }
        }

        return new ArrayList<>(result);
    }

    
    /**
     * Reports each section of the named group in which any subsection differs from its backup. As
     * in getModifiedGroups, synch plays no part in the decision.
     */
    public List<CoupledSection> getModifiedSectionsForGroup(GeneralSectionGroup parent) {
        Set<CoupledSection> result = new HashSet<CoupledSection>();

                GeneralSectionGroup normal = device.getDevice().getSectionGroupByName(parent.getGroupName());
        GeneralSectionGroup backup = device.getBackupDevice(device.getDevice()).getSectionGroupByName(parent.getGroupName());
        GeneralSectionGroup synch = device.getSynchDevice().getSectionGroupByName(parent.getGroupName());


            for (int j = 0; j < normal.getSections().size(); j++) {

                GeneralSection normalS = (GeneralSection) normal.getSections().get(j);
                GeneralSection backupS = (GeneralSection) backup.getSections().get(j);
                GeneralSection synchS = (GeneralSection) synch.getSections().get(j);

                for (int k = 0; k < normalS.getSubSections().size(); k++) {
                    boolean add = false;
                    ParentSubSection normalSS = normalS.getSubSection(k);
                    ParentSubSection backupSS = backupS.getSubSection(k);
                    ParentSubSection synchSS = synchS.getSubSection(k);
                    add = false;

                    if (!backupSS.equals(normalSS)) {
                        add = true;
                    }
                    if (add) {
                        CoupledSection css = new CoupledSection();
                        css.setCurrent(normalS);
                        css.setBackup(backupS);
                        css.setSynch(synchS);
                        result.add(css);
                        // This break leaves only the subsection loop, so each section appears at
                        // most once and the remaining sections are still checked.
                        break;
                    }

                }
        }

        return new ArrayList<>(result);
    }
    /**
     * Unlike the per-group variant, this uses a three-way rule: a section is reported when, for
     * some subsection, backup and synch agree but current differs from them.
     */
    public List<CoupledSection> getModifiedSections() {
        Set<CoupledSection> result = new HashSet<CoupledSection>();

        for (int i = 0; i < device.getDevice().getSectionGroups().size(); i++) {

            GeneralSectionGroup normal = device.getDevice().getSectionGroups().get(i);
            GeneralSectionGroup backup = device.getBackupDevice(device.getDevice()).getSectionGroups().get(i);
            GeneralSectionGroup synch = device.getSynchDevice().getSectionGroups().get(i);


            for (int j = 0; j < normal.getSections().size(); j++) {

                GeneralSection normalS = (GeneralSection) normal.getSections().get(j);
                GeneralSection backupS = (GeneralSection) backup.getSections().get(j);
                GeneralSection synchS = (GeneralSection) synch.getSections().get(j);

                for (int k = 0; k < normalS.getSubSections().size(); k++) {
                    boolean add = false;
                    ParentSubSection normalSS = normalS.getSubSection(k);
                    ParentSubSection backupSS = backupS.getSubSection(k);
                    ParentSubSection synchSS = synchS.getSubSection(k);
                    add = false;

                    // For example, current A, backup B and synch B is reported. Current A, backup
                    // A and synch B is not; that case is a conflict instead.
                    if (backupSS.equals(synchSS) && !normalSS.equals(synchSS)) {
                    add = true;
                    }
                   
                if (add) {
                CoupledSection css = new CoupledSection();
                css.setCurrent(normalS);
                css.setBackup(backupS);
                css.setSynch(synchS);
                result.add(css);
                break;
                        }

                }
            }
        }

        return new ArrayList<>(result);
    }
    
    /**
     * Locates the section by group name and index, like getConflictedSubSectionsForSection. It
     * reports every subsection that differs from its backup, in index order, and the synch value
     * is only carried along in the holder.
     */
    public List<CoupledSubSection> getModifiedSubSectionsForSection(GeneralSection parent) {
                ArrayList<CoupledSubSection> result = new ArrayList<>();

        GeneralSection normalS = device.getDevice()
                .getSectionGroupByName(parent.getParent().getGroupName())
                .getSectionAtIndex(parent.getIndex());
        GeneralSection backupS = device.getBackupDevice(device.getDevice())
                .getSectionGroupByName(parent.getParent().getGroupName())
                .getSectionAtIndex(parent.getIndex());
        GeneralSection synchS = device.getSynchDevice()
                .getSectionGroupByName(parent.getParent().getGroupName())
                .getSectionAtIndex(parent.getIndex());

        for (int k = 0; k < normalS.getSubSections().size(); k++) {
            boolean add = false;
            ParentSubSection normalSS = normalS.getSubSection(k);
            ParentSubSection backupSS = backupS.getSubSection(k);
            ParentSubSection synchSS = synchS.getSubSection(k);
            add = false;

            if (!backupSS.equals(normalSS)) {
                add = true;
            }
            if (add) {
                CoupledSubSection css = new CoupledSubSection();
                css.setCurrent(normalSS);
                css.setBackup(backupSS);
                css.setSynch(synchSS);
                result.add(css);
            }
        }

        return result;
    }

    /**
     * Reports, across the whole device, each subsection whose backup and synch agree while current
     * differs from both. This is the mirror of the first conflict rule, which fires when current
     * and backup agree but synch has moved. For example, current A, backup B and synch B is listed
     * here. Current A, backup B and synch A fits neither this rule nor either conflict rule.
     */
    public List<CoupledSubSection> getModifiedSubSections() {
                ArrayList<CoupledSubSection> result = new ArrayList<>();

        for (int i = 0; i < device.getDevice().getSectionGroups().size(); i++) {

            GeneralSectionGroup normal = device.getDevice().getSectionGroups().get(i);
            GeneralSectionGroup backup = device.getBackupDevice(device.getDevice()).getSectionGroups().get(i);
            GeneralSectionGroup synch = device.getSynchDevice().getSectionGroups().get(i);

            for (int j = 0; j < normal.getSections().size(); j++) {

                GeneralSection normalS = (GeneralSection) normal.getSections().get(j);
                GeneralSection backupS = (GeneralSection) backup.getSections().get(j);
                GeneralSection synchS = (GeneralSection) synch.getSections().get(j);

                for (int k = 0; k < normalS.getSubSections().size(); k++) {
                    boolean add = false;
                    ParentSubSection normalSS = normalS.getSubSection(k);
                    ParentSubSection backupSS = backupS.getSubSection(k);
                    ParentSubSection synchSS = synchS.getSubSection(k);
                    add = false;

                    if (backupSS.equals(synchSS) && !normalSS.equals(synchSS)) {
                        add = true;
                    }
                    if (add) {
                        CoupledSubSection css = new CoupledSubSection();
                        css.setCurrent(normalSS);
                        css.setBackup(backupSS);
                        css.setSynch(synchSS);
                        result.add(css);
                        }
                }
            }
        }

        // The result is a plain list in group, section and subsection index order, with no
        // deduplication.
        return result;
    }

}
