/*
 * Event object that carries a K-line crosshair move: whether the detail panel should be hidden,
 * the candle under the crosshair, the full candle list and that candle's index.
 */
package com.brilaria.yumi.moudle.product;

import com.brilaria.yumi.kchart.entity.KCandleObj;

import java.util.List;

public class OnKCrossLineMoveEvent {
    /**
     * 是否隐藏,true,隐藏详细信息，false,显示
     */
    public boolean isHide = false;
    public KCandleObj kCandleObj;
    public List<KCandleObj> kCandleObjList;
    /*取对应值的坐标，求值用*/
    public int index;

    public OnKCrossLineMoveEvent(boolean isHide, KCandleObj kCandleObj, List<KCandleObj> kCandleObjList, int index) {
        this.isHide = isHide;
        this.kCandleObj = kCandleObj;
        this.kCandleObjList = kCandleObjList;
        this.index = index;
    }
}
