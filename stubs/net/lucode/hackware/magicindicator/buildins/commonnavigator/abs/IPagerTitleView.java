// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One title of CommonNavigator; told when it is selected and while the pager moves to or from it. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** enterPercent goes from 0 to 1 while the pager moves onto this title. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** leavePercent goes from 0 to 1 while the pager moves off this title. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
