/*
 * Holds everything one project page shows: owner, funding figures, story text and images, proofs,
 * timeline, share data and two viewer flags. All members are get/set pairs with no logic, and
 * units differ between fields, so callers must convert before comparing. The flag accessors are
 * named isIsPoster and setIsPoster because the field names already start with is.
 */
package com.nordator.baixingchou.bean;

import java.util.List;

/**
 * Project page. addtime is in milliseconds, endtime in seconds, money in fen.
 */
public class ProjectDetailBean {
    private String itemId;
    private int status;
    private String title;
    private String userAvatar;
    private String userNickname;
    /**
     * To compare the two times, scale endtime by 1000: an endtime of 86400 matches an addtime of
     * 86400000.
     */
    private long addtime;
    private long endtime;
    /**
     * moneyCount and target share one unit, so progress in percent is moneyCount * 100 / target;
     * for example 25000 of 100000 gives 25. Any caller dividing by target must handle a target of
     * 0.
     */
    private int moneyCount;
    private int target;
    /**
     * supportCount comes as its own number and is not the size of any list held here.
     */
    private int supportCount;
    private List<String> popups;
    private String content;
    private List<ImgBean> img;
    private String toName;
    private String rcName;
    /**
     * Primitive booleans default to false, so an answer without these keys reads as neither poster
     * nor supporter.
     */
    private boolean isPoster;
    private boolean isSupporter;
    /**
     * Nothing here ties proveCount to proveList.size().
     */
    private int proveCount;
    private List<ProveBean> proveList;
    private List<TimeLineBean> timeline;
    /**
     * shareImg and shareUrl are plain strings and stay null when absent.
     */
    private String shareImg;
    private String shareUrl;
    /**
     * content and contentDesc are separate strings; nothing here derives one from the other.
     */
    private String contentDesc;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(int moneyCount) {
        this.moneyCount = moneyCount;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public List<String> getPopups() {
        return popups;
    }

    public void setPopups(List<String> popups) {
        this.popups = popups;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getRcName() {
        return rcName;
    }

    public void setRcName(String rcName) {
        this.rcName = rcName;
    }

    public boolean isIsPoster() {
        return isPoster;
    }

    public void setIsPoster(boolean isPoster) {
        this.isPoster = isPoster;
    }

    public boolean isIsSupporter() {
        return isSupporter;
    }

    public void setIsSupporter(boolean isSupporter) {
        this.isSupporter = isSupporter;
    }

    public int getProveCount() {
        return proveCount;
    }

    public void setProveCount(int proveCount) {
        this.proveCount = proveCount;
    }

    public List<ProveBean> getProveList() {
        return proveList;
    }

    public void setProveList(List<ProveBean> proveList) {
        this.proveList = proveList;
    }

    public List<TimeLineBean> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<TimeLineBean> timeline) {
        this.timeline = timeline;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }
}
