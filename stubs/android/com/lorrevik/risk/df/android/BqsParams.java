package com.lorrevik.risk.df.android;

// Stand-in for the device-fingerprint SDK's BqsParams (vendor SDK, not served; the fingerprint
// service is not rebuilt). Holds the settings LoanSureActivity gives BqsDF.initialize.

public class BqsParams {
    String partnerId;
    boolean gatherCallRecord;
    boolean gatherContact;
    boolean gatherSMSRecord;
    boolean skipGps;
    boolean skipBaseStation;

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setGatherCallRecord(boolean gatherCallRecord) {
        this.gatherCallRecord = gatherCallRecord;
    }

    public void setGatherContact(boolean gatherContact) {
        this.gatherContact = gatherContact;
    }

    public void setGatherSMSRecord(boolean gatherSMSRecord) {
        this.gatherSMSRecord = gatherSMSRecord;
    }

    public void setSkipGps(boolean skipGps) {
        this.skipGps = skipGps;
    }

    public void setSkipBaseStation(boolean skipBaseStation) {
        this.skipBaseStation = skipBaseStation;
    }
}
