/*
 * Holds descriptive data for one stock as a mutable bean: an identifier and name, several text
 * fields about the company, two Long fields and four Double fields, all nullable. It has no
 * persistence logic of its own. Callers fill it through one of three constructors or field by
 * field with setters, which store values as given without validation.
 */
package com.telsatix.gpxj.GpxjGreenDao;

public class StockInfo {

    private String stockId;
    private String stockName;
    private String pinYin;
    private String shouZiMu;
    private String businessCope;
    private String companyInfo;
    /**
     * Long and Double fields are boxed so a missing value can be held as null rather than 0;
     * unboxing a null returned by a getter into a primitive throws NullPointerException.
     */
    private Long generalCapital;
    private String legalPerson;
    private String level;
    private String registerAddress;
    private String sector;
    private Long shares;
    private Double ttm_bps;
    private Double ttm_eps;
    private Double ttm_pb;
    private Double ttm_pe;

    /**
     * Leaves every field null.
     */
    public StockInfo() {
    }

    /**
     * Sets only stockId; every other field stays null until its setter is called.
     */
    public StockInfo(String stockId) {
        this.stockId = stockId;
    }

    /**
     * Takes every field in declaration order and stores each argument as passed, with no checks,
     * so any of them may be null, stockId included.
     */
    public StockInfo(String stockId, String stockName, String pinYin, String shouZiMu, String businessCope, String companyInfo, Long generalCapital, String legalPerson, String level, String registerAddress, String sector, Long shares, Double ttm_bps, Double ttm_eps, Double ttm_pb, Double ttm_pe) {
        this.stockId = stockId;
        this.stockName = stockName;
        this.pinYin = pinYin;
        this.shouZiMu = shouZiMu;
        this.businessCope = businessCope;
        this.companyInfo = companyInfo;
        this.generalCapital = generalCapital;
        this.legalPerson = legalPerson;
        this.level = level;
        this.registerAddress = registerAddress;
        this.sector = sector;
        this.shares = shares;
        this.ttm_bps = ttm_bps;
        this.ttm_eps = ttm_eps;
        this.ttm_pb = ttm_pb;
        this.ttm_pe = ttm_pe;
    }

    public String getStockId() {
        return stockId;
    }

    /**
     * Setters here and below replace the value outright and accept null.
     */
    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getShouZiMu() {
        return shouZiMu;
    }

    public void setShouZiMu(String shouZiMu) {
        this.shouZiMu = shouZiMu;
    }

    public String getBusinessCope() {
        return businessCope;
    }

    public void setBusinessCope(String businessCope) {
        this.businessCope = businessCope;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public Long getGeneralCapital() {
        return generalCapital;
    }

    public void setGeneralCapital(Long generalCapital) {
        this.generalCapital = generalCapital;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public Long getShares() {
        return shares;
    }

    public void setShares(Long shares) {
        this.shares = shares;
    }

    public Double getTtm_bps() {
        return ttm_bps;
    }

    public void setTtm_bps(Double ttm_bps) {
        this.ttm_bps = ttm_bps;
    }

    public Double getTtm_eps() {
        return ttm_eps;
    }

    public void setTtm_eps(Double ttm_eps) {
        this.ttm_eps = ttm_eps;
    }

    public Double getTtm_pb() {
        return ttm_pb;
    }

    public void setTtm_pb(Double ttm_pb) {
        this.ttm_pb = ttm_pb;
    }

    public Double getTtm_pe() {
        return ttm_pe;
    }

    public void setTtm_pe(Double ttm_pe) {
        this.ttm_pe = ttm_pe;
    }

}
