package com.brilaria.yumi.entity.response;

/**
 * Common head of the trade server's answers: success, and on failure an error code and text.
 * success is read as a field by the network callbacks.
 */
public class CommonResponseBase {

    public boolean success;
    private String errorCode;
    private String errorInfo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
