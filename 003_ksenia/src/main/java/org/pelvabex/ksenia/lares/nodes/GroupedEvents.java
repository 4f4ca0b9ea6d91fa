/*
 * Builds a tree of event filter groups for a Lares panel, shaped by the panel's firmware release.
 * Each factory instance lists the keys of one group, selected by grouped. For a sub-group key,
 * createNodesForKey builds a group node backed by a new GroupedEvents for that key, and the
 * children are built lazily. For a filter key it builds a group node backed by
 * FilteredEventsChildren and drops it when no events match. The text filter is passed unchanged
 * down every level.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.EventsGroupNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class GroupedEvents extends ChildFactory<Integer> {

    private final Lares _lares;
    /**
     * Search text handed unchanged to every nested factory and to each FilteredEventsChildren, so
     * one filter applies across the whole tree.
     */
    private final String filter;
    /**
     * Selects the key set: 1 for the top level, a sub-group key of 0x8000 or above for a nested
     * level, and any value of 0 or less for the single key 255.
     */
    private final int grouped;

    public GroupedEvents(Lares _lares, String filter, int grouped) {
        this._lares = _lares;
        this.filter = filter;
        this.grouped = grouped;
    }

    // Keys >= 0x8000 are sub-groups, lower keys are event filters; the set depends on the firmware release
    @Override
    protected boolean createKeys(List<Integer> list) {
        // A non-positive grouped skips the switch and yields only key 255, which is below 0x8000
        // and so becomes a single filter node.
        if (grouped > 0) {
            switch (grouped) {
                // This is the top-level set, and release thresholds 5, 7 and 8 add or swap
                // entries. Release 7 gives 32768, 32769, 32772, 2, 32771, 32795, 32799, 32802,
                // 32811, 6, 32797, 7, 5. Release 8 swaps 2 for 32770 and 6 for 45. Below release
                // 5, 32802, 32811 and 32797 are all absent. List order is display order.
                case 1:
                    list.add(32768);
                    list.add(32769);
                    list.add(32772);
                    // From release 8 a plain filter key is often replaced by a sub-group whose own
                    // case lists two filters, here 32770 with 80 and 81 in place of filter 2.
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32770);
                    }
                    else {
                        list.add(2);
                    }
                    list.add(32771);
                    list.add(32795);
                    list.add(32799);
                    if (_lares.parseRelease(_lares.getVersion()) >= 7) {
                        list.add(32802);
                        list.add(32811);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) < 8) {
                        list.add(6);
                    }
                    else {
                        list.add(45);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 5) {
                        list.add(32797);
                    }
                    list.add(7);
                    list.add(5);
                    break;
                // From release 8 each of filters 8 to 12 becomes a sub-group holding a pair: 8
                // becomes 32776 (50, 51), 10 becomes 32778 (52, 53), 12 becomes 32780 (54, 55), 9
                // becomes 32777 (56, 57) and 11 becomes 32779 (58, 59). Filter 28 is listed in
                // every release.
                case 32768:
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32776);
                    }
                    else {
                        list.add(8);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32778);
                    }
                    else {
                        list.add(10);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32780);
                    }
                    else {
                        list.add(12);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32777);
                    }
                    else {
                        list.add(9);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32779);
                    }
                    else {
                        list.add(11);
                    }
                    list.add(28);
                    break;
                // Filters 22, 23, 24 and 21 are listed in every release. Filters 20 and 14 appear
                // only before release 7 and filter 30 only from release 7. From release 8, filters
                // 13 and 15 to 19 are replaced by sub-group keys.
                case 32769:
                    list.add(22);
                    list.add(23);
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32781);
                    }
                    else {
                        list.add(13);
                    }
                    list.add(24);
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32786);
                    }
                    else {
                        list.add(18);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32787);
                    }
                    else {
                        list.add(19);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) < 7) {
                        list.add(20);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32783);
                    }
                    else {
                        list.add(15);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32785);
                    }
                    else {
                        list.add(17);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32784);
                    }
                    else {
                        list.add(16);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) < 7) {
                        list.add(14);
                    }
                    list.add(21);
                    if (_lares.parseRelease(_lares.getVersion()) >= 7) {
                        list.add(30);
                    }
                    break;
                case 32770:
                    list.add(80);
                    list.add(81);
                    break;
                case 32771:
                    // One filter key 0x4000 + i for each i below PER_MAX_ERGO, then the fixed key
                    // 0x4014; all stay below 0x8000, so they become filter nodes.
                    for (int i = 0; i < _lares.PER_MAX_ERGO; i++) {
                        list.add(0x4000 + i);
                    }
                    list.add(0x4014);
                    break;
                case 32772:
                    // Before release 7 only filters 26 and 25 are listed. Release 7 gives 26, 42,
                    // 25, 41, and release 8 replaces all four in that order with sub-groups 32794,
                    // 32810, 32793 and 32809.
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32794);
                    }
                    else {
                        list.add(26);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 7) {
                        if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                            list.add(32810);
                        }
                        else {
                            list.add(42);
                        }
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32793);
                    }
                    else {
                        list.add(25);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 7) {
                        if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                            list.add(32809);
                        }
                        else {
                            list.add(41);
                        }
                    }
                    break;
                case 32776:
                    list.add(50);
                    list.add(51);
                    break;
                case 32777:
                    list.add(56);
                    list.add(57);
                    break;
                case 32778:
                    list.add(52);
                    list.add(53);
                    break;
                case 32779:
                    list.add(58);
                    list.add(59);
                    break;
                case 32780:
                    list.add(54);
                    list.add(55);
                    break;
                case 32781:
                    list.add(60);
                    list.add(61);
                    break;
                case 32783:
                    list.add(66);
                    list.add(67);
                    break;
                case 32784:
                    list.add(70);
                    list.add(71);
                    break;
                case 32785:
                    list.add(68);
                    list.add(69);
                    break;
                case 32786:
                    list.add(62);
                    list.add(63);
                    break;
                case 32787:
                    list.add(64);
                    list.add(65);
                    break;
                case 32793:
                    list.add(76);
                    list.add(77);
                    break;
                case 32794:
                    list.add(72);
                    list.add(73);
                    break;
                case 32795:
                    // Filter keys from 0x6000 upward, one for each index below PER_MAX_VOLO.
                    for (int i = 0; i < _lares.PER_MAX_VOLO; i++) {
                        list.add(0x6000 + i);
                    }
                    break;
                case 32797:
                    // Filter keys from 0x7000 upward, one for each index below WLS_MAX_OPERA.
                    for (int i = 0; i < _lares.WLS_MAX_OPERA; i++) {
                        list.add(0x7000 + i);
                    }
                    break;
                case 32799:
                    // Before release 7 this group holds only 33 and 44. Release 7 puts filter 32
                    // first, and release 8 uses sub-group 32800 (82, 83) in its place.
                    if (_lares.parseRelease(_lares.getVersion()) >= 7) {
                        if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                            list.add(32800);
                        }
                        else {
                            list.add(32);
                        }
                    }
                    list.add(33);
                    list.add(44);
                    break;
                case 32800:
                    list.add(82);
                    list.add(83);
                    break;
                case 32802:
                    // Filter 40 is listed in every release. Filters 35, 36, 39, 38 and 37 are each
                    // swapped at release 8 for a sub-group whose pairs follow on in list order: 84
                    // and 85, 86 and 87, 88 and 89, 90 and 91, 92 and 93.
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32803);
                    }
                    else {
                        list.add(35);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32804);
                    }
                    else {
                        list.add(36);
                    }
                    list.add(40);
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32807);
                    }
                    else {
                        list.add(39);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32806);
                    }
                    else {
                        list.add(38);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        list.add(32805);
                    }
                    else {
                        list.add(37);
                    }
                    break;
                case 32803:
                    list.add(84);
                    list.add(85);
                    break;
                case 32804:
                    list.add(86);
                    list.add(87);
                    break;
                case 32805:
                    list.add(92);
                    list.add(93);
                    break;
                case 32806:
                    list.add(90);
                    list.add(91);
                    break;
                case 32807:
                    list.add(88);
                    list.add(89);
                    break;
                case 32809:
                    list.add(78);
                    list.add(79);
                    break;
                case 32810:
                    list.add(74);
                    list.add(75);
                    break;
                case 32811:
                    // Three ranges of filter keys: 0x5000 + i below PER_MAX_IMAGO, 0x5100 + i
                    // below PER_MAX_RADIUS, and from release 8 also 0x5200 + i below
                    // WLS_MAX_IMAGO.
                    for (int i = 0; i < _lares.PER_MAX_IMAGO; i++) {
                        list.add(0x5000 + i);
                    }
                    for (int i = 0; i < _lares.PER_MAX_RADIUS; i++) {
                        list.add(0x5100 + i);
                    }
                    if (_lares.parseRelease(_lares.getVersion()) >= 8) {
                        for (int i = 0; i < _lares.WLS_MAX_IMAGO; i++) {
                            list.add(0x5200 + i);
                        }
                    }
                    break;
                // 49152 is 0xC000; no list in this class contains it, so this set is reached only
                // when the constructor is given that value.
                case 49152:
                    list.add(32814);
                    list.add(32815);
                    break;
                // Any other grouped value adds no keys, so its group node appears with no
                // children.
                default:
                    break;
            }
        }
        else {
            list.add(255);
        }
        return true;
    }

    @Override
    protected org.openide.nodes.Node[] createNodesForKey(Integer t) {
        // A sub-group node is always returned, even when its set is empty. The nested factory
        // takes the key as its grouped value, so the matching case above supplies its children,
        // and the true flag builds them in the background.
        if (t >= 0x8000) {
            EventsGroupNode result = new EventsGroupNode(Children.create(new GroupedEvents(_lares, filter, t), true));
            result.setDisplayName(_lares.getEventsManager().getFilterCaption(t));
            return new Node[]{result};
        }
        else {
            EventsGroupNode res = new EventsGroupNode(new FilteredEventsChildren(_lares, t, filter));
            res.setDisplayName(_lares.getEventsManager().getFilterCaption(t));
            // Calling getNodes computes the matching events now, so a filter with none is left out
            // of the tree rather than shown as an empty group.
            if (res.getChildren().getNodes().length > 0) {
                return new Node[]{res};
            }
            else {
                return new Node[0];
            }
        }
    }

}
