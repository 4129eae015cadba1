/*
 * One row of the cash in and out history, kept as six text fields with plain getters and setters
 * and no checks.
 */
package com.brilaria.yumi.entity.trade;

/**
 * One cash in or out record.
 */
public class CashHistoryData {

    /**
     * The amount stays text, so summing or comparing amounts needs parsing first, for instance
     * with BigDecimal.
     */
    private String amount;
    private String bankAccount;
    private String bankName;
    private String date;
    /**
     * status and type are free text here; no values for them are defined in this class.
     */
    private String status;
    private String type;

    public String getAmount() {
        return amount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
