/*
 * Holds one game's data as a flat bean: identity, name, icon, rating, category, download and
 * package details, descriptions and screenshots, server and gift info, coupon values, VIP entries
 * and display flags. Apart from taskId, gamePic and vipQy, every field is a String with a plain
 * getter and setter. Counts, flags and sizes therefore stay as text that callers must parse.
 * taskId is the only int and defaults to 0. getShowDisscount is the only accessor with logic: it
 * rewrites a stored "0" to "0.0" when read.
 */
package com.cy.yyjia.zhe28.bean;

import android.text.TextUtils;

import java.util.List;

public class GameInfo {
    /**
     * Separate from id; both are stored on their own and nothing here copies one into the other.
     */
    private String gameId;    //游戏ID
    /**
     * A primitive, so a missing value reads as 0 rather than null, and callers cannot tell an
     * unset id from a real 0.
     */
    private int taskId = 0;    //任务ID
    private String name;     //游戏名称
    private String icon;     //游戏图标
    private String score;    //游戏评分
    private String catagoryId;     // 游戏类型
    private String star;    //游戏星级
    private String img2qrcode;     //游戏二维码
    private String catagoryName;     //游戏类型名称
    /**
     * The count is text, for example "1200", and must be parsed before any arithmetic.
     */
    private String download;     //下载次数
    private String type;     //运行环境
    private String androidPackage;     //包名
    /**
     * Independent of packetSize; neither size is derived from the other.
     */
    private String androidSize;     //包大小
    private String androidDownloadType;     //下载类型
    private String androidDownloadOther;     //安卓下载地址,非官方渠道
    private String playNum;
    private String description;     //游戏描述
    private String shortDesc;     //游戏描述
    /**
     * Holds several screenshots, while screen holds a single one; the two are not kept in step.
     */
    private List<String> gamePic;    //游戏屏幕截图
    private String screen;     //游戏屏幕截图(单个)
    private String background;      //游戏启动背景图
    private String gameDetailBackground;
    /**
     * These flags are Strings, so they must be compared as text values rather than as booleans.
     */
    private String favorite;    //是否喜爱过
    private String isShowCheckBox;    //是否显示checkbox
    private String isCheck;    //是否被checked
    private String id;
    private String play;
    private String tagsStrs;
    private String video;
    private String roleSellCount;
    private String serviceTips;
    private String server;
    private String daytime;
    private String time;
    private String day;
    private String giftNum;
    /**
     * Coupon count and amount are both text; a null or empty value has to be handled before
     * parsing.
     */
    private String yhqNum;  //是否有优惠券
    private String yhqAmount;  //优惠券金额
    private String isOrder;

    private String versionName;
    private String showxcdiscount;

    /**
     * Read only through getShowDisscount, which can rewrite the stored value.
     */
    private String showDisscount;
    private String packetSize;
    
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getShowxcdiscount() {
        return showxcdiscount;
    }

    public void setShowxcdiscount(String showxcdiscount) {
        this.showxcdiscount = showxcdiscount;
    }



    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }
    
    /**
     * An ordinary field, though declared among the methods; the VipInfo list is stored as given.
     */
    private List<VipInfo> vipQy;
    
	public List<VipInfo> getVipQy() {
		return vipQy;
	}

	public void setVipQy(List<VipInfo> vipQy) {
		this.vipQy = vipQy;
	}

	public String getRoleSellCount() {
        return roleSellCount;
    }

    public void setRoleSellCount(String roleSellCount) {
        this.roleSellCount = roleSellCount;
    }

    public String getServiceTips() {
        return serviceTips;
    }

    public void setServiceTips(String serviceTips) {
        this.serviceTips = serviceTips;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsShowCheckBox() {
        return isShowCheckBox;
    }

    public void setIsShowCheckBox(String isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public String getTagsStrs() {
        return tagsStrs;
    }

    public void setTagsStrs(String tagsStrs) {
        this.tagsStrs = tagsStrs;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCatagoryId() {
        return catagoryId;
    }

    public void setCatagoryId(String catagoryId) {
        this.catagoryId = catagoryId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getImg2qrcode() {
        return img2qrcode;
    }

    public void setImg2qrcode(String img2qrcode) {
        this.img2qrcode = img2qrcode;
    }

    public String getCatagoryName() {
        return catagoryName;
    }

    public void setCatagoryName(String catagoryName) {
        this.catagoryName = catagoryName;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public String getAndroidSize() {
        return androidSize;
    }

    public void setAndroidSize(String androidSize) {
        this.androidSize = androidSize;
    }

    public String getAndroidDownloadType() {
        return androidDownloadType;
    }

    public void setAndroidDownloadType(String androidDownloadType) {
        this.androidDownloadType = androidDownloadType;
    }

    public String getAndroidDownloadOther() {
        return androidDownloadOther;
    }

    public void setAndroidDownloadOther(String androidDownloadOther) {
        this.androidDownloadOther = androidDownloadOther;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object; null if
     * never set.
     */
    public List<String> getGamePic() {
        return gamePic;
    }

    public void setGamePic(List<String> gamePic) {
        this.gamePic = gamePic;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns 0 when setTaskId was never called.
     */
    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Normalises a zero discount for display. A stored "0" becomes "0.0" and is written back into
     * the field, so the change persists after the first read. A stored "0.0" stays "0.0", and any
     * other value such as "8.5" is returned untouched.
     */
    public String getShowDisscount() {
        // Null or empty values skip both checks and are returned as they are, so callers still
        // have to handle them.
        if(!TextUtils.isEmpty(showDisscount)){
            if(showDisscount.equals("0")){
                showDisscount = "0.0";
            }else if(showDisscount.equals("0.0")){
                showDisscount = "0.0";
            }
        }
        return showDisscount;
    }

    /**
     * Stores the value unchanged; normalisation happens only when the getter reads it.
     */
    public void setShowDisscount(String showDisscount) {
        this.showDisscount = showDisscount;
    }

    public String getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(String isOrder) {
        this.isOrder = isOrder;
    }

    public String getYhqNum() {
        return yhqNum;
    }

    public void setYhqNum(String yhqNum) {
        this.yhqNum = yhqNum;
    }

    public String getYhqAmount() {
        return yhqAmount;
    }

    public void setYhqAmount(String yhqAmount) {
        this.yhqAmount = yhqAmount;
    }

    /**
     * Returns the value as stored; its setter appears further down, after the background
     * accessors.
     */
    public String getPacketSize() {
        return packetSize;
    }

    public String getGameDetailBackground() {
        return gameDetailBackground;
    }

    public void setGameDetailBackground(String gameDetailBackground) {
        this.gameDetailBackground = gameDetailBackground;
    }

    public void setPacketSize(String packetSize) {
        this.packetSize = packetSize;
    }
}
