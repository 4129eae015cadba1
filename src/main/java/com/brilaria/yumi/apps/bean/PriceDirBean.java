/*
 * Holds the same code, message and success envelope as the other price beans, but its payload,
 * DataBeanX, pairs a MaxAndMinPriceBean with a list of LineBean series that each carry their own
 * point list. The MaxAndMinPriceBean holds line colours and two dated series. Each class is a
 * mutable holder whose setters store references and whose getters return them unchanged, so lists
 * are shared, not copied. Unset objects and lists are null and unset numbers are 0. Two nested
 * classes reuse names found elsewhere with different field types, so the enclosing class decides
 * which one a reference means.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class PriceDirBean {

    private String code;
    /**
     * Typed as DataBeanX, a class of its own and not the DataBean of the other price beans, so
     * payloads cannot be swapped between them.
     */
    private DataBeanX data;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBeanX {

        private MaxAndMinPriceBean maxAndMinPrice;
        /**
         * The field is named Line with a capital letter while its accessors are getLine and
         * setLine, so code that reads fields directly sees Line and code that reads accessors sees
         * the property line.
         */
        private List<LineBean> Line;

        public MaxAndMinPriceBean getMaxAndMinPrice() {
            return maxAndMinPrice;
        }

        public List<LineBean> getLine() {
            return Line;
        }

        public void setMaxAndMinPrice(MaxAndMinPriceBean maxAndMinPrice) {
            this.maxAndMinPrice = maxAndMinPrice;
        }

        public void setLine(List<LineBean> Line) {
            this.Line = Line;
        }

        /**
         * Bundles three colour strings with two series; the colour values are text with no format
         * check.
         */
        public static class MaxAndMinPriceBean {

            private ColorBean color;
            private List<PricemovementsBean> pricemovements;
            private List<DealpriceBean> dealprice;

            public ColorBean getColor() {
                return color;
            }

            public List<PricemovementsBean> getPricemovements() {
                return pricemovements;
            }

            public List<DealpriceBean> getDealprice() {
                return dealprice;
            }

            public void setColor(ColorBean color) {
                this.color = color;
            }

            public void setPricemovements(List<PricemovementsBean> pricemovements) {
                this.pricemovements = pricemovements;
            }

            public void setDealprice(List<DealpriceBean> dealprice) {
                this.dealprice = dealprice;
            }

            public static class ColorBean {

                private String maxLineColor;
                private String minLineColor;
                private String nowLineColor;

                public String getMaxLineColor() {
                    return maxLineColor;
                }

                public String getMinLineColor() {
                    return minLineColor;
                }

                public String getNowLineColor() {
                    return nowLineColor;
                }

                public void setMaxLineColor(String maxLineColor) {
                    this.maxLineColor = maxLineColor;
                }

                public void setMinLineColor(String minLineColor) {
                    this.minLineColor = minLineColor;
                }

                public void setNowLineColor(String nowLineColor) {
                    this.nowLineColor = nowLineColor;
                }
            }

            /**
             * Point in a movement series with a primitive long date and an int movement; it
             * differs from LineBean.DataBean, whose movement is a String, so values from the two
             * cannot be mixed without conversion.
             */
            public static class PricemovementsBean {

                private long date;
                private String lineName;
                /**
                 * int, so a fractional movement cannot be held and an unset value reads as 0.
                 */
                private int settlementPriceMovements;

                public long getDate() {
                    return date;
                }

                public String getLineName() {
                    return lineName;
                }

                public int getSettlementPriceMovements() {
                    return settlementPriceMovements;
                }

                public void setDate(long date) {
                    this.date = date;
                }

                public void setLineName(String lineName) {
                    this.lineName = lineName;
                }

                public void setSettlementPriceMovements(int settlementPriceMovements) {
                    this.settlementPriceMovements = settlementPriceMovements;
                }
            }

            /**
             * Per-day band of the highest and lowest movement carrying a p_id plus month and day
             * strings; nothing here checks that min_price_movements stays at or below
             * max_price_movements.
             */
            public static class DealpriceBean {
                private String month;
                private String day;
                private String p_id;
                /**
                 * These ints mirror the double fields of ProductChartBean.DealpriceBean, so moving
                 * a fractional value into them needs an explicit cast that drops the fraction, for
                 * example 12.7 becomes 12.
                 */
                private int max_price_movements;
                private int min_price_movements;

                public String getDay() {
                    return day;
                }

                public String getMonth() {
                    return month;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public String getP_id() {
                    return p_id;
                }

                public int getMax_price_movements() {
                    return max_price_movements;
                }

                public int getMin_price_movements() {
                    return min_price_movements;
                }

                public void setP_id(String p_id) {
                    this.p_id = p_id;
                }

                public void setMax_price_movements(int max_price_movements) {
                    this.max_price_movements = max_price_movements;
                }

                public void setMin_price_movements(int min_price_movements) {
                    this.min_price_movements = min_price_movements;
                }
            }
        }

        /**
         * Named series holding a colour string, a name in lineNme and its own list of points.
         */
        public static class LineBean {

            private String lineColor;
            private String lineNme;
            /**
             * Inside LineBean, the simple name DataBean resolves to the nested LineBean.DataBean
             * below, not to any other class of that name.
             */
            private List<DataBean> data;

            public String getLineColor() {
                return lineColor;
            }

            public String getLineNme() {
                return lineNme;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setLineColor(String lineColor) {
                this.lineColor = lineColor;
            }

            public void setLineNme(String lineNme) {
                this.lineNme = lineNme;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Point of a LineBean series whose settlementPriceMovements is a String that callers
             * must parse, while its date is a long that reads 0 when unset.
             */
            public static class DataBean {

                private long date;
                private String lineName;
                private String settlementPriceMovements;

                public long getDate() {
                    return date;
                }

                public String getLineName() {
                    return lineName;
                }

                public String getSettlementPriceMovements() {
                    return settlementPriceMovements;
                }

                public void setDate(long date) {
                    this.date = date;
                }

                public void setLineName(String lineName) {
                    this.lineName = lineName;
                }

                public void setSettlementPriceMovements(String settlementPriceMovements) {
                    this.settlementPriceMovements = settlementPriceMovements;
                }
            }
        }
    }
}
