/*
 * Groups home index data into lists of banners, cases (IndexProject) and news, plus one
 * IndexFooter. Each field stays null until it is set, so callers must check for null as well as
 * for an empty list.
 */
package com.nordator.baixingchou.bean;

import java.util.List;

public class IndexBean {

    private List<IndexBanner> banner;
    private List<IndexProject> cases;
    private List<IndexNews> news;
    private IndexFooter footer;

    public List<IndexBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<IndexBanner> banner) {
        this.banner = banner;
    }

    public List<IndexProject> getCases() {
        return cases;
    }

    public void setCases(List<IndexProject> cases) {
        this.cases = cases;
    }

    public List<IndexNews> getNews() {
        return news;
    }

    public void setNews(List<IndexNews> news) {
        this.news = news;
    }

    public IndexFooter getFooter() {
        return footer;
    }

    public void setFooter(IndexFooter footer) {
        this.footer = footer;
    }
}
