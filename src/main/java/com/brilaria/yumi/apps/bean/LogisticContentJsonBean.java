/*
 * Holds three option lists for a truck form inside one nested data holder, each kept as raw text
 * rather than as parsed objects. Callers read the holder through getData and then the string they
 * need. Nothing here parses or checks the text.
 */
package com.brilaria.yumi.apps.bean;

/**
 * Choice lists of the truck form (car lengths, car types, transport types), each a JSON array in a
 * string.
 */
public class LogisticContentJsonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each of the three strings stays null until its setter runs, so a caller that parses one
         * must handle null as well as malformed text.
         */
        private String carLengthJsonArrStr;
        private String carTypeJsonArrStr;
        private String transportTypeJsonArrStr;

        public String getCarLengthJsonArrStr() {
            return carLengthJsonArrStr;
        }

        public String getCarTypeJsonArrStr() {
            return carTypeJsonArrStr;
        }

        public String getTransportTypeJsonArrStr() {
            return transportTypeJsonArrStr;
        }

        public void setCarLengthJsonArrStr(String carLengthJsonArrStr) {
            this.carLengthJsonArrStr = carLengthJsonArrStr;
        }

        public void setCarTypeJsonArrStr(String carTypeJsonArrStr) {
            this.carTypeJsonArrStr = carTypeJsonArrStr;
        }

        public void setTransportTypeJsonArrStr(String transportTypeJsonArrStr) {
            this.transportTypeJsonArrStr = transportTypeJsonArrStr;
        }
    }
}
