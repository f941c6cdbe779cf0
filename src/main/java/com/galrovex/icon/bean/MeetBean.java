/*
 * Holds one meeting or group record as plain mutable fields with get and set pairs, plus a nested
 * DataBean that carries a second, underscore-named set of values. Both classes are Serializable,
 * so a whole record, with its DataBean and the two lists, is written and read as one object graph
 * by Java serialization. No method does more than read or replace a field. Nothing keeps the outer
 * fields in step with the DataBean fields of similar name, so code that fills one set must fill
 * the other itself if both are read.
 */
package com.galrovex.icon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before such a change then fail to read
 * back.
 */
public class MeetBean implements Serializable {

    /**
     * Kept apart from meetId and from DataBean's own id; the three are set independently and may
     * differ.
     */
    private String id;
    private String groupChatImg;
    private String groupType;
    private String groupChatName;
    /**
     * Boolean fields default to false until set. Their getters follow the isIsX pattern, e.g.
     * isIsShowNewImg for isShowNewImg, so bean introspection reports the property as isShowNewImg.
     */
    private boolean isShowNewImg;
    private boolean isShowReportImg;
    private boolean isShowHotImg;
    /**
     * Text, not boolean: null, "0" and "1" are three distinct states a caller must handle, and
     * comparisons must be string comparisons.
     */
    private String isSetJoin;//是否有设置人数 0否,1是 显示图标的
    private String isCheap;//是否是特价Group
    private String isShowJoin;//是否显示排队人数
    /**
     * This count is a String, like specialNum, hits and replyTimes, so callers must parse it and
     * cope with null or non-numeric text; num and signUpBottom are the only int fields.
     */
    private String joinPeopleNum;//排队人数
    private String joinPeople;//接龙排队数

    /**
     * The field returned here is declared further down; Java allows a field to be declared after
     * the methods that use it.
     */
    public String getShowCooperatType() {
        return showCooperatType;
    }

    public void setShowCooperatType(String showCooperatType) {
        this.showCooperatType = showCooperatType;
    }

    private String showCooperatType;//会议显示类型
    private boolean isReports;//普通会议的报道状态
    private String isSpecial;//普通会本月内是否申请微信群
    private String specialNum;//当前普通会本月内申请的微信群个数
    private String beginTime;
    private String endTime;
    /**
     * The outer province and city are stored separately from DataBean's province and city, so
     * updating one pair leaves the other unchanged.
     */
    private String province;
    private String city;
    /**
     * Held apart from DataBean's reply_times, just as hits and forumId have twins there.
     */
    private String replyTimes;
    private String hits;
    private String forumId;
    private boolean isRec;
    private String auctionInstitutions;
    /**
     * Null until setData is called; when set, it is serialized together with the outer fields.
     */
    private DataBean data;
    /**
     * An unset record reads 0 here, which a caller cannot tell apart from a real zero.
     */
    private int num;//会议总活动数

    public String getJoinPeopleNum() {
        return joinPeopleNum;
    }

    public void setJoinPeopleNum(String joinPeopleNum) {
        this.joinPeopleNum = joinPeopleNum;
    }

    public String getJoinPeople() {
        return joinPeople;
    }

    public void setJoinPeople(String joinPeople) {
        this.joinPeople = joinPeople;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    private String meetId;
    private int signUpBottom;
    /**
     * The element type is left open, so any list can be stored and getters hand elements back only
     * as Object. For serialization to succeed, the list and every element must be Serializable.
     */
    private List<?> tag;
    private List<?> scene;

    public String getIsSetJoin() {
        return isSetJoin;
    }

    public void setIsSetJoin(String isSetJoin) {
        this.isSetJoin = isSetJoin;
    }

    public String getIsCheap() {
        return isCheap;
    }

    public void setIsCheap(String isCheap) {
        this.isCheap = isCheap;
    }

    public String getIsShowJoin() {
        return isShowJoin;
    }

    public void setIsShowJoin(String isShowJoin) {
        this.isShowJoin = isShowJoin;
    }

    public boolean isIsShowReportImg() {
        return isShowReportImg;
    }

    public boolean isIsShowHotImg() {
        return isShowHotImg;
    }

    public void setIsShowReportImg(boolean isShowReportImg) {
        this.isShowReportImg = isShowReportImg;
    }

    public void setIsShowHotImg(boolean isShowHotImg) {
        this.isShowHotImg = isShowHotImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupChatImg() {
        return groupChatImg;
    }

    public void setGroupChatImg(String groupChatImg) {
        this.groupChatImg = groupChatImg;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public boolean isIsShowNewImg() {
        return isShowNewImg;
    }

    public void setIsShowNewImg(boolean isShowNewImg) {
        this.isShowNewImg = isShowNewImg;
    }

    public boolean isIsReports() {
        return isReports;
    }

    public void setIsReports(boolean isReports) {
        this.isReports = isReports;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getSpecialNum() {
        return specialNum;
    }

    public void setSpecialNum(String specialNum) {
        this.specialNum = specialNum;
    }


    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getReplyTimes() {
        return replyTimes;
    }

    public void setReplyTimes(String replyTimes) {
        this.replyTimes = replyTimes;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public boolean isIsRec() {
        return isRec;
    }

    public void setIsRec(boolean isRec) {
        this.isRec = isRec;
    }

    public String getAuctionInstitutions() {
        return auctionInstitutions;
    }

    public void setAuctionInstitutions(String auctionInstitutions) {
        this.auctionInstitutions = auctionInstitutions;
    }

    /**
     * Returns the stored reference, not a copy, so edits made through the returned DataBean change
     * this record too.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSignUpBottom() {
        return signUpBottom;
    }

    public void setSignUpBottom(int signUpBottom) {
        this.signUpBottom = signUpBottom;
    }

    /**
     * Returns the held list itself; changes made through it show up in this record.
     */
    public List<?> getTag() {
        return tag;
    }

    /**
     * Stores the caller's list as given, so later changes the caller makes to it also show up
     * here.
     */
    public void setTag(List<?> tag) {
        this.tag = tag;
    }

    public List<?> getScene() {
        return scene;
    }

    public void setScene(List<?> scene) {
        this.scene = scene;
    }

    /**
     * Must stay Serializable because the outer class serializes it through its data field. Its tag
     * is a String while the outer tag is a list, so copying between them needs an explicit
     * conversion.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String rootid;
        private String name;
        private String begin;
        private String end;
        /**
         * Fields typed Object accept any value, so readers must check the runtime type before
         * casting. A stored value that is not Serializable makes writing the enclosing record
         * throw NotSerializableException.
         */
        private Object begin_time;
        private Object end_time;
        private String province;
        /**
         * Fields named with an is_ prefix are Strings here, while the outer class holds isReports
         * as a boolean, so values must be converted when copying between the two.
         */
        private String is_special;
        private String city;
        private String record_time;
        private Object change_time;
        private String upload_image_path;
        private String upload_pic;
        private String reply_times;
        private String hits;
        private String co_type;
        private String is_report;
        private String is_ready;
        private String forumId;
        /**
         * Unlike the outer joinPeopleNum and joinPeople, this is a single underscore-named field;
         * filling one does not fill the others.
         */
        private String join_num;
        private Object join_time;
        private String is_show_join;
        private String is_set_join;
        private String is_cheap;
        private Object auction_institutions;
        private String tag;
        private String hot_day;
        private Object hot_end;
        private String type;
        private String tag_type;
        private Object recovery_time;
        private String u_id;
        private String is_pic;
        private String s_id;
        private String floor;
        private String exhibition_introduction;
        private String spokesman;
        private String is_review;
        private String video_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRootid() {
            return rootid;
        }

        public void setRootid(String rootid) {
            this.rootid = rootid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBegin() {
            return begin;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        /**
         * Returns whatever object was stored, or null, e.g. a caller that expects text must test
         * instanceof String before casting.
         */
        public Object getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(Object begin_time) {
            this.begin_time = begin_time;
        }

        public Object getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Object end_time) {
            this.end_time = end_time;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * Returns the text exactly as stored; no normalisation, such as trimming or mapping to a
         * boolean, happens here.
         */
        public String getIs_special() {
            return is_special;
        }

        public void setIs_special(String is_special) {
            this.is_special = is_special;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRecord_time() {
            return record_time;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }

        public Object getChange_time() {
            return change_time;
        }

        public void setChange_time(Object change_time) {
            this.change_time = change_time;
        }

        public String getUpload_image_path() {
            return upload_image_path;
        }

        public void setUpload_image_path(String upload_image_path) {
            this.upload_image_path = upload_image_path;
        }

        public String getUpload_pic() {
            return upload_pic;
        }

        public void setUpload_pic(String upload_pic) {
            this.upload_pic = upload_pic;
        }

        public String getReply_times() {
            return reply_times;
        }

        public void setReply_times(String reply_times) {
            this.reply_times = reply_times;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getCo_type() {
            return co_type;
        }

        public void setCo_type(String co_type) {
            this.co_type = co_type;
        }

        public String getIs_report() {
            return is_report;
        }

        public void setIs_report(String is_report) {
            this.is_report = is_report;
        }

        public String getIs_ready() {
            return is_ready;
        }

        public void setIs_ready(String is_ready) {
            this.is_ready = is_ready;
        }

        public String getForumId() {
            return forumId;
        }

        public void setForumId(String forumId) {
            this.forumId = forumId;
        }

        public String getJoin_num() {
            return join_num;
        }

        public void setJoin_num(String join_num) {
            this.join_num = join_num;
        }

        public Object getJoin_time() {
            return join_time;
        }

        public void setJoin_time(Object join_time) {
            this.join_time = join_time;
        }

        public String getIs_show_join() {
            return is_show_join;
        }

        public void setIs_show_join(String is_show_join) {
            this.is_show_join = is_show_join;
        }

        public String getIs_set_join() {
            return is_set_join;
        }

        public void setIs_set_join(String is_set_join) {
            this.is_set_join = is_set_join;
        }

        public String getIs_cheap() {
            return is_cheap;
        }

        public void setIs_cheap(String is_cheap) {
            this.is_cheap = is_cheap;
        }

        public Object getAuction_institutions() {
            return auction_institutions;
        }

        public void setAuction_institutions(Object auction_institutions) {
            this.auction_institutions = auction_institutions;
        }

        /**
         * A String, unlike the outer getTag, which returns a list; a caller holding both must not
         * assume one type.
         */
        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getHot_day() {
            return hot_day;
        }

        public void setHot_day(String hot_day) {
            this.hot_day = hot_day;
        }

        public Object getHot_end() {
            return hot_end;
        }

        public void setHot_end(Object hot_end) {
            this.hot_end = hot_end;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTag_type() {
            return tag_type;
        }

        public void setTag_type(String tag_type) {
            this.tag_type = tag_type;
        }

        /**
         * Like the other Object getters, this gives back the stored value untyped, so a caller
         * that casts it without checking risks a ClassCastException.
         */
        public Object getRecovery_time() {
            return recovery_time;
        }

        public void setRecovery_time(Object recovery_time) {
            this.recovery_time = recovery_time;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getIs_pic() {
            return is_pic;
        }

        public void setIs_pic(String is_pic) {
            this.is_pic = is_pic;
        }

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getExhibition_introduction() {
            return exhibition_introduction;
        }

        public void setExhibition_introduction(String exhibition_introduction) {
            this.exhibition_introduction = exhibition_introduction;
        }

        public String getSpokesman() {
            return spokesman;
        }

        public void setSpokesman(String spokesman) {
            this.spokesman = spokesman;
        }

        public String getIs_review() {
            return is_review;
        }

        public void setIs_review(String is_review) {
            this.is_review = is_review;
        }

        public String getVideo_id() {
            return video_id;
        }

        /**
         * Like every accessor in both classes, this only replaces the field, with no checks, so
         * null and empty text are stored as given.
         */
        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }
}
