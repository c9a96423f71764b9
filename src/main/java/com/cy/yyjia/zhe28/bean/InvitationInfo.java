/*
 * Plain holder for invitation data: seven text fields, each read and written through its own
 * getter and setter with no checks, so any of them may be null until set. Unlike GameInfoVO, it
 * does not extend LitePalSupport, so LitePal does not store it on its own.
 */
package com.cy.yyjia.zhe28.bean;

public class InvitationInfo {
    /**
     * inviteCount and inviteReward are kept as text, so callers parse or show them as given.
     */
    private String inviteCount;
    private String inviteReward;
    private String inviteDesc;
    private String inviteUrl;
    private String invitePic;
    private String inviteTitle;
    private String inviteRule;

    public String getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(String inviteCount) {
        this.inviteCount = inviteCount;
    }

    public String getInviteReward() {
        return inviteReward;
    }

    public void setInviteReward(String inviteReward) {
        this.inviteReward = inviteReward;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getInvitePic() {
        return invitePic;
    }

    public void setInvitePic(String invitePic) {
        this.invitePic = invitePic;
    }

    public String getInviteDesc() {
        return inviteDesc;
    }

    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public String getInviteRule() {
        return inviteRule;
    }

    public void setInviteRule(String inviteRule) {
        this.inviteRule = inviteRule;
    }

}
