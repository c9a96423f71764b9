/*
 * Holds one game's details as text fields and lists. Because it extends LitePalSupport, it can be
 * stored as a LitePal row that other code queries by column, such as androidPackage. Nearly every
 * member is a plain getter/setter pair. The exceptions are getShowDisscount, which rewrites a zero
 * discount when read, and copy and getGameInfo, which move a small subset of fields between this
 * class and GameInfo. The two conversions are not mirror images: copy also takes gameId, while
 * getGameInfo leaves it out.
 */
package com.cy.yyjia.zhe28.bean;

import android.text.TextUtils;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Values that read like counts or amounts, such as giftNum, download, score and yhqNum, are typed
 * String. Callers must parse them and handle null or non-numeric text themselves.
 */
public class GameInfoVO extends LitePalSupport {

    /**
     * Boxed Long, so it stays null until set; getGameInfo then passes on the text "null".
     */
    private Long id;
    /**
     * Text id held apart from id; copy fills it from GameInfo, but getGameInfo does not write it
     * back.
     */
    private String gameId;
    /**
     * 开服时间
     */
    private String time;
    /**
     * 福利数量
     */
    private String giftNum;
    /**
     * 开服天数
     */
    private String daytime;
    /**
     * 剩下折扣币
     */
    private String showxcdiscount;
    private String day;
    private String isOrder;
    private String versionName;
    private String androidPackage;
    /**
     * 是否已收藏
     */
    private String favorite;
    /**
     * 任务Id
     */
    private int taskId = 0;
    /**
     * 优惠券
     */
    private String yhqNum;
    private String yhqAmount;
    /**
     * 类型
     */
    private String type;
    /**
     * 分类名称
     */
    private String catagoryName;
    /**
     * 分类id
     */
    private String catagoryId;
    /**
     * 二维码
     */
    private String img2qrcode;
    /**
     * 折扣
     */
    private String showDisscount;
    /**
     * 下载次数
     */
    private String download;
    /**
     * 游戏当前排名
     */
    private String playNum;
    private String serviceTips;
    private String background;
    private String gameDetailBackground;
    private String androidDownloadType;
    private String androidDownloadOther;
    private String androidSize;
    private String server;
    /**
     * 会员特权
     */
    private List<VipInfo> vipQy;
    private String roleSellCount;
    /**
     * 是否显示CheckBok
     */
    private String isShowCheckBox;
    /**
     * 是否选中
     */
    private String isCheck;
    private String star;
    /**
     * 游戏得分
     */
    private String score;
    private String packetSize;
    /**
     * 游戏视屏地址
     */
    private String video;
    /**
     * 游戏描述
     */
    private String description;
    private String shortDesc;
    /**
     * 游戏图片
     */
    private List<String> gamePic;
    /**
     * 游戏截图
     */
    private String screen;
    /**
     * 标签
     */
    private String tagsStrs;
    /**
     * 名称
     */
    private String name;
    /**
     * icon
     */
    private String icon;
    private String play;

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
     * Returns the stored list itself, not a copy, so edits made through it change this object;
     * null until set.
     */
    public List<VipInfo> getVipQy() {
        return vipQy;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here too.
     */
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
     * Same sharing as getVipQy: the returned list is the field itself and may be null.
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
     * Returns 0 when setTaskId was never called, from the field initializer.
     */
    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Reading the discount also rewrites the stored field: an exact "0" is replaced by "0.0" and
     * stays that way, so a later LitePal save would keep the new text. Every other value,
     * including null or empty, comes back unchanged.
     */
    public String getShowDisscount() {
        // TextUtils.isEmpty covers both null and "", so equals is never called on null.
        if (!TextUtils.isEmpty(showDisscount)) {
            // Only the exact string "0" changes; "0.00" or " 0" are left as they are. Example: "0"
            // returns "0.0", while "8.5" returns "8.5".
            if (showDisscount.equals("0")) {
                showDisscount = "0.0";
            } else if (showDisscount.equals("0.0")) {
                showDisscount = "0.0";
            }
        }
        return showDisscount;
    }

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Overwrites only the package, name, download, gameId, id and icon from the given GameInfo;
     * every other field keeps its current value. On a fresh object the rest stay null, and taskId
     * stays 0. A null argument throws NullPointerException at the first call.
     */
    public void copy(GameInfo gameInfo) {
        setAndroidPackage(gameInfo.getAndroidPackage());
        setName(gameInfo.getName());
        setDownload(gameInfo.getDownload());
        setGameId(gameInfo.getGameId());
        // If GameInfo's id is text, it must be a decimal number; otherwise Long.valueOf throws
        // NumberFormatException, and icon is never copied.
        setId(Long.valueOf(gameInfo.getId()));
        setIcon(gameInfo.getIcon());
    }

    /**
     *  获取游戏实体类
     * @return 返回游戏实体类
     */
    public GameInfo getGameInfo(){
        // Builds a new GameInfo on each call, so changes to the result do not reach this object.
        GameInfo gameInfo = new GameInfo();
        gameInfo.setName(this.name);
        gameInfo.setDownload(this.download);
        // String concatenation turns the Long into decimal text, so 42 becomes "42", while a null
        // id becomes the four letters "null" rather than a null reference.
        gameInfo.setId(this.id+"");
        gameInfo.setAndroidPackage(this.androidPackage);
        gameInfo.setIcon(this.icon);
        return gameInfo;
    }
}
