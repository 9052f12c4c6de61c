/*
 * Holds one investment record as fifty-three String fields, each with one getter and one setter
 * that store and return the value unchanged. There is no validation or conversion, so amounts,
 * rates, counts and times all travel as text. Any parsing or formatting is left to the code that
 * fills or reads the object.
 */
package com.brisanex.app.dao.contact;

/**
 * Only the implicit no-argument constructor exists, so every field starts null until its setter
 * runs. equals and hashCode come from Object, so two records with the same field values are still
 * unequal, and hash-based sets keep both.
 */
public class Invest {

    /**
     * site_id, user_id and id are text, so "7" and "07" are different values, and comparisons need
     * equals rather than ==.
     */
    private	String site_id;
    private	String name;
    private	String user_id;
    private	String type;
    /**
     * money, fee and the other amount fields are strings. Compared as text they sort lexically, so
     * "9" comes after "10"; they must be parsed before any arithmetic or ordering.
     */
    private	String money;
    private	String fee;
    private	String time_limit;
    private	String valid_time;
    private	String time_unit;
    /**
     * apr, time_limit and repay_nper are stored as given, with no range check; a blank or
     * non-numeric value passes through unchanged.
     */
    private	String apr;
    private	String lowest_account;
    private	String repay_way;
    private	String reward_way;
    private	String status;
    private	String hits;
    private	String repay_nper;
    private	String exist_money;
    private	String repay_money;
    private	String interest;
    private	String repaid_money;
    private	String repaid_interest;
    private	String use;
    private	String intro_pic;
    private	String serial_no;
    /**
     * getDispaly and setDispaly keep this spelling, so code that refers to the property must use
     * it as written.
     */
    private	String dispaly;
    private	String tender_times;
    private	String vip_limit;
    /**
     * The four numbered sets of user, remark and time (verify_user through verify_user4) are
     * independent. Nothing here ties a time to its user or requires earlier sets to be filled
     * first.
     */
    private	String verify_user;
    private	String verify_remark;
    private	String verify_user2;
    private	String verify_remark2;
    private	String verify_user3;
    private	String verify_remark3;
    private	String verify_user4;
    private	String verify_remark4;
    /**
     * fail_user, fail_remark and fail_time form a separate set, apart from the four verify sets.
     */
    private	String fail_user;
    private	String fail_remark;
    private	String id;
    /**
     * add_time, release_time, expiry_time and the other time fields are plain strings with no
     * enforced format. Sorting them as text matches time order only if every value uses the same
     * fixed-width layout.
     */
    private String add_time;
    private	String release_time;
    private	String verify_time;
    private	String verify_time2;
    private	String verify_time3;
    private	String verify_time4;
    private	String expiry_time;
    private	String fail_time;
    private	String success_time;
    private	String repay_time;
    private	String finish_time;
    /**
     * imgs is one String; nothing here splits, checks or decodes it.
     */
    private String imgs;
    private String queue_no;
    /**
     * beginDate and endDate use camel case while the other fields use underscores; their accessors
     * are getBeginDate, setBeginDate, getEndDate and setEndDate.
     */
    private String beginDate;
    private String endDate;

    /**
     * Getters return the field directly and give null for any field never set, so callers must
     * check before calling String methods on the result.
     */
    public String getVerify_time() {
        return verify_time;
    }

    /**
     * Setters accept null or empty strings and overwrite the previous value. Nothing checks one
     * time field against another.
     */
    public void setVerify_time(String verify_time) {
        this.verify_time = verify_time;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public String getSuccess_time() {
        return success_time;
    }

    public void setSuccess_time(String success_time) {
        this.success_time = success_time;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public void setRepay_time(String repay_time) {
        this.repay_time = repay_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getVerify_user() {
        return verify_user;
    }

    public void setVerify_user(String verify_user) {
        this.verify_user = verify_user;
    }

    public String getVerify_remark() {
        return verify_remark;
    }

    public void setVerify_remark(String verify_remark) {
        this.verify_remark = verify_remark;
    }

    public String getVerify_user2() {
        return verify_user2;
    }

    public void setVerify_user2(String verify_user2) {
        this.verify_user2 = verify_user2;
    }

    public String getVerify_remark2() {
        return verify_remark2;
    }

    public void setVerify_remark2(String verify_remark2) {
        this.verify_remark2 = verify_remark2;
    }

    public String getVerify_time2() {
        return verify_time2;
    }

    public void setVerify_time2(String verify_time2) {
        this.verify_time2 = verify_time2;
    }

    public String getVerify_time3() {
        return verify_time3;
    }

    public void setVerify_time3(String verify_time3) {
        this.verify_time3 = verify_time3;
    }

    public String getVerify_user3() {
        return verify_user3;
    }

    public void setVerify_user3(String verify_user3) {
        this.verify_user3 = verify_user3;
    }

    public String getVerify_remark3() {
        return verify_remark3;
    }

    public void setVerify_remark3(String verify_remark3) {
        this.verify_remark3 = verify_remark3;
    }

    public String getVerify_time4() {
        return verify_time4;
    }

    public void setVerify_time4(String verify_time4) {
        this.verify_time4 = verify_time4;
    }

    public String getVerify_user4() {
        return verify_user4;
    }

    public void setVerify_user4(String verify_user4) {
        this.verify_user4 = verify_user4;
    }

    public String getVerify_remark4() {
        return verify_remark4;
    }

    public void setVerify_remark4(String verify_remark4) {
        this.verify_remark4 = verify_remark4;
    }

    public String getFail_time() {
        return fail_time;
    }

    public void setFail_time(String fail_time) {
        this.fail_time = fail_time;
    }

    public String getFail_user() {
        return fail_user;
    }

    public void setFail_user(String fail_user) {
        this.fail_user = fail_user;
    }

    public String getFail_remark() {
        return fail_remark;
    }

    public void setFail_remark(String fail_remark) {
        this.fail_remark = fail_remark;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the raw text. For example, "1,000.00" makes Double.parseDouble throw
     * NumberFormatException, so the format the filler uses decides how callers must parse it.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getExist_money() {
        return exist_money;
    }

    public void setExist_money(String exist_money) {
        this.exist_money = exist_money;
    }

    public String getRepay_money() {
        return repay_money;
    }

    public void setRepay_money(String repay_money) {
        this.repay_money = repay_money;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getRepaid_interest() {
        return repaid_interest;
    }

    public void setRepaid_interest(String repaid_interest) {
        this.repaid_interest = repaid_interest;
    }

    public String getRepaid_money() {
        return repaid_money;
    }

    public void setRepaid_money(String repaid_money) {
        this.repaid_money = repaid_money;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getLowest_account() {
        return lowest_account;
    }

    public void setLowest_account(String lowest_account) {
        this.lowest_account = lowest_account;
    }

    public String getRepay_way() {
        return repay_way;
    }

    public void setRepay_way(String repay_way) {
        this.repay_way = repay_way;
    }

    public String getReward_way() {
        return reward_way;
    }

    public void setReward_way(String reward_way) {
        this.reward_way = reward_way;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getIntro_pic() {
        return intro_pic;
    }

    public void setIntro_pic(String intro_pic) {
        this.intro_pic = intro_pic;
    }

    public String getDispaly() {
        return dispaly;
    }

    public void setDispaly(String dispaly) {
        this.dispaly = dispaly;
    }

    public String getTender_times() {
        return tender_times;
    }

    public void setTender_times(String tender_times) {
        this.tender_times = tender_times;
    }

    public String getVip_limit() {
        return vip_limit;
    }

    public void setVip_limit(String vip_limit) {
        this.vip_limit = vip_limit;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getQueue_no() {
        return queue_no;
    }

    public void setQueue_no(String queue_no) {
        this.queue_no = queue_no;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getRepay_nper() {
        return repay_nper;
    }

    public void setRepay_nper(String repay_nper) {
        this.repay_nper = repay_nper;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public String getTime_unit() {
        return time_unit;
    }

    public void setTime_unit(String time_unit) {
        this.time_unit = time_unit;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * id is separate from site_id and user_id; all three are plain text and can be set
     * independently.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
