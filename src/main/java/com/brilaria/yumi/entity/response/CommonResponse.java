package com.brilaria.yumi.entity.response;

/**
 * A trade server answer that carries one object in data.
 */
public class CommonResponse<T> extends CommonResponseBase {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
