/*
 * Models a grab-order response in a different envelope from the PTN beans. The top level has code,
 * success and message, then data holding a content list of orders, and each order holds its own
 * applyList of application records. Reading one application goes getData(), getContent().get(i),
 * getApplyList().get(j), and each step returns null if its setter was never called. Several values
 * appear on both the order and the application with different Java types, so they cannot be moved
 * between the two without conversion.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

/**
 * @Description 类描述：抢单实体类
 */
public class MyGrabOrderBean {

    /**
     * code : 500101
     * success : true
     * message : success
     */

    private String code;
    /**
     * success is a primitive boolean, so a response that never sets it reads false, the same as an
     * explicit failure. code, by contrast, is text such as "500101", so it is compared as a
     * string.
     */
    private boolean success;
    private String message;
    /**
     * Null until setData runs. Check it before calling getContent to avoid a NullPointerException.
     */
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Wraps only the content list and adds no paging or count fields, so the number of orders is
     * the list's size.
     */
    public static class DataDTO {
        private List<ContentDTO> content;

        public List<ContentDTO> getContent() {
            return content;
        }

        public void setContent(List<ContentDTO> content) {
            this.content = content;
        }

        /**
         * One order. The origin uses out-prefixed fields and the destination uses in-prefixed
         * fields for province, city, county, latitude and longitude, all held as String.
         */
        public static class ContentDTO {

            private String outProvince;
            private String outCity;
            /**
             * Coordinates are text, so turning one into a number, for example
             * Double.parseDouble(outLatitude), throws on null or non-numeric input. Check the
             * value before converting it.
             */
            private String outLatitude;
            private String inLatitude;
            private String outCounty;
            private String inCounty;
            private String outLongitude;
            private String inLongitude;
            /**
             * phone and id are plain text here, so an id never reads 0; it reads null when absent.
             */
            private String phone;
            private String id;
            private String inProvince;
            private String inCity;
            /**
             * createDate and updateDate are primitive longs that read 0 when never set. sortNo is
             * an int and also defaults to 0, so ordering by it puts unset orders alongside any
             * real zero.
             */
            private long createDate;
            private String createUser;
            private long updateDate;
            private String updateUser;
            /**
             * is_delete is a String, not a boolean. Any flag check is a text comparison, and null
             * must be handled before it.
             */
            private String is_delete;
            private int sortNo;
            private String goods;

            /**
             * price is text and is never parsed here, so totals or comparisons need a conversion
             * first.
             */
            private String price;

            public String getOutProvince() {
                return outProvince;
            }

            public void setOutProvince(String outProvince) {
                this.outProvince = outProvince;
            }

            public String getOutCity() {
                return outCity;
            }

            public void setOutCity(String outCity) {
                this.outCity = outCity;
            }

            public String getOutLatitude() {
                return outLatitude;
            }

            public void setOutLatitude(String outLatitude) {
                this.outLatitude = outLatitude;
            }

            public String getInLatitude() {
                return inLatitude;
            }

            public void setInLatitude(String inLatitude) {
                this.inLatitude = inLatitude;
            }

            public String getOutCounty() {
                return outCounty;
            }

            public void setOutCounty(String outCounty) {
                this.outCounty = outCounty;
            }

            public String getInCounty() {
                return inCounty;
            }

            public void setInCounty(String inCounty) {
                this.inCounty = inCounty;
            }

            public String getOutLongitude() {
                return outLongitude;
            }

            public void setOutLongitude(String outLongitude) {
                this.outLongitude = outLongitude;
            }

            public String getInLongitude() {
                return inLongitude;
            }

            public void setInLongitude(String inLongitude) {
                this.inLongitude = inLongitude;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInProvince() {
                return inProvince;
            }

            public void setInProvince(String inProvince) {
                this.inProvince = inProvince;
            }

            public String getInCity() {
                return inCity;
            }

            public void setInCity(String inCity) {
                this.inCity = inCity;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public int getSortNo() {
                return sortNo;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public String getGoods() {
                return goods;
            }

            public void setGoods(String goods) {
                this.goods = goods;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * The nested application records for this order. The field is null until setApplyList
             * runs, and the list passed in is stored by reference. Later changes to that list
             * therefore show through getApplyList.
             */
            private List<ApplyListDTO> applyList;

            /**
             * state and type are String codes. A check on type must compare against the text "0"
             * or "1", not an int.
             */
            private String state;
            private String type; //0 新单 1长期

            private String inTime;//到货时间
            /**
             * applyCarNum is a String here but an int in ApplyListDTO. Copying between them needs
             * Integer.parseInt in one direction and String.valueOf in the other.
             */
            private String applyCarNum;
            private String applyUser;    //抢单人
            /**
             * is_push and goodsWeight are plain text with no checks. Any value the setter
             * receives, including null, is kept.
             */
            private String is_push;
            private String goodsWeight;


            /**
             * needCarNum is a String here, while applyAllNum is an int that reads 0 when unset.
             * Comparing requested cars with applied ones means parsing needCarNum first.
             * ApplyListDTO holds its own needCarNum as an int instead.
             */
            private String needCarNum;    //需求车数
            private int applyAllNum;

            public String getApplyCarNum() {
                return applyCarNum;
            }

            public void setApplyCarNum(String applyCarNum) {
                this.applyCarNum = applyCarNum;
            }

            public String getInTime() {
                return inTime;
            }

            public void setInTime(String inTime) {
                this.inTime = inTime;
            }

            public List<ApplyListDTO> getApplyList() {
                return applyList;
            }

            public void setApplyList(List<ApplyListDTO> applyList) {
                this.applyList = applyList;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getGoodsWeight() {
                return goodsWeight;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            public String getApplyUser() {
                return applyUser;
            }

            public void setApplyUser(String applyUser) {
                this.applyUser = applyUser;
            }

            public String getIs_push() {
                return is_push;
            }

            public String getNeedCarNum() {
                return needCarNum;
            }

            public void setNeedCarNum(String needCarNum) {
                this.needCarNum = needCarNum;
            }

            public int getApplyAllNum() {
                return applyAllNum;
            }

            public void setApplyAllNum(int applyAllNum) {
                this.applyAllNum = applyAllNum;
            }

            public void setIs_push(String is_push) {
                this.is_push = is_push;
            }

            /**
             * One application against the order. It repeats many of the order's fields, but id,
             * applyCarNum and needCarNum are ints here rather than Strings. These ints read 0 when
             * missing instead of null.
             */
            public static class ApplyListDTO {
                /**
                 * applyCarNum : 1
                 * createDate : 1628308611000
                 * createUser : string
                 * goods : string
                 * goodsWeight : string
                 * id : 0
                 * inCity : string
                 * inCounty : string
                 * inProvince : string
                 * inTime : string
                 * logisticsId : string
                 * mobile : string
                 * needCarNum : 1
                 * num : 0
                 * outCity : string
                 * outCounty : string
                 * outProvince : string
                 * price : string
                 */

                private int applyCarNum;
                /**
                 * createDate must stay a long. The sample value 1628308611000 is above
                 * Integer.MAX_VALUE (2147483647), so narrowing it to int would overflow.
                 */
                private long createDate;
                private String createUser;
                private String goods;
                private String goodsWeight;
                /**
                 * id is an int here, while ContentDTO's id is a String. Comparing the two ids
                 * needs a conversion, and Integer.parseInt throws on null or non-digit text.
                 */
                private int id;
                private String inCity;
                private String inCounty;
                private String inProvince;
                private String inTime;
                /**
                 * logisticsId and mobile exist only on applications; the order has phone instead.
                 */
                private String logisticsId;
                private String mobile;
                private int needCarNum;
                private String outCity;
                private String outCounty;
                private String outProvince;
                private String price;
                /**
                 * num is a primitive int, so a missing value reads 0. It is separate from
                 * applyCarNum, and nothing here keeps the two consistent.
                 */
                private int num;//接车数量

                public String getLogisticsId() {
                    return logisticsId;
                }

                public void setLogisticsId(String logisticsId) {
                    this.logisticsId = logisticsId;
                }

                public String getOutCity() {
                    return outCity;
                }

                public void setOutCity(String outCity) {
                    this.outCity = outCity;
                }

                public String getOutProvince() {
                    return outProvince;
                }

                public void setOutProvince(String outProvince) {
                    this.outProvince = outProvince;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }


                public String getOutCounty() {
                    return outCounty;
                }

                public void setOutCounty(String outCounty) {
                    this.outCounty = outCounty;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getGoods() {
                    return goods;
                }

                public void setGoods(String goods) {
                    this.goods = goods;
                }

                public String getInCity() {
                    return inCity;
                }

                public void setInCity(String inCity) {
                    this.inCity = inCity;
                }

                public int getApplyCarNum() {
                    return applyCarNum;
                }

                public void setApplyCarNum(int applyCarNum) {
                    this.applyCarNum = applyCarNum;
                }

                public String getGoodsWeight() {
                    return goodsWeight;
                }

                public void setGoodsWeight(String goodsWeight) {
                    this.goodsWeight = goodsWeight;
                }

                public String getInProvince() {
                    return inProvince;
                }

                public void setInProvince(String inProvince) {
                    this.inProvince = inProvince;
                }

                public String getInTime() {
                    return inTime;
                }

                public void setInTime(String inTime) {
                    this.inTime = inTime;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getCreateUser() {
                    return createUser;
                }

                public void setCreateUser(String createUser) {
                    this.createUser = createUser;
                }


                /**
                 * Returns the primitive id, which is 0 when the setter was never called, so a real
                 * id of 0 cannot be told apart from an unset one.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getNeedCarNum() {
                    return needCarNum;
                }

                public void setNeedCarNum(int needCarNum) {
                    this.needCarNum = needCarNum;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public String getInCounty() {
                    return inCounty;
                }

                public void setInCounty(String inCounty) {
                    this.inCounty = inCounty;
                }

            }
        }

    }
}
