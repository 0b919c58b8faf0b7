/*
 * Builds the request body: the fields have only setters, so callers fill them and the object is
 * read back only through serialization or reflection. Each unset field stays null.
 */
package com.seldelin.psbc.mvp.bean;

/**
 * Body of cmd 405 (redirect URL): the page type and its parameters.
 */
public class HomeItemQuestParam {
    private String redirectType;
    private String params;
    /**
     * Only one of the two nested objects is normally set for a given page type; the other stays
     * null.
     */
    private MemberRightsPageDTO memberRightsPageDTO;
    private HomePageDTODTO homePageDTO;

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setMemberRightsPageDTO(MemberRightsPageDTO memberRightsPageDTO) {
        this.memberRightsPageDTO = memberRightsPageDTO;
    }

    public void setHomePageDTO(HomePageDTODTO homePageDTO) {
        this.homePageDTO = homePageDTO;
    }

    public static class MemberRightsPageDTO {
        private String tag;

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Both setters must be called for both fields to be filled; each one left alone stays null.
     */
    public static class HomePageDTODTO {
        private String selectionCode;
        private String tag;

        public void setSelectionCode(String selectionCode) {
            this.selectionCode = selectionCode;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
