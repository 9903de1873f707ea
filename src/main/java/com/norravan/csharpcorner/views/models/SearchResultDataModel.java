/*
 * Extends ContentDataModel with a per-result count that starts at 1 and can be raised one step at
 * a time or overwritten. Both constructors pass the same eleven content fields to the parent in
 * the same order. One takes them from an existing ContentDataModel and the other takes them
 * directly.
 */
package com.norravan.csharpcorner.views.models;

import com.norravan.csharpcorner.data.ContentDataModel;

/**
 * Search result data model
 */
public class SearchResultDataModel extends ContentDataModel {
    /**
     * Starts at 1 for every new instance, so two calls to increaseContentCount give 3.
     */
    private int contentCount = 1;

    /**
     * Copies each field through the source's getters; the count is not copied and restarts at 1.
     */
    public SearchResultDataModel(ContentDataModel contentDataModel) {
        super(contentDataModel.getContentId(), contentDataModel.getContentType(), contentDataModel.getContentTypeId(),
                contentDataModel.getTitle(),
                contentDataModel.getFullPath(),
                contentDataModel.getCategoryUniqueName(),
                contentDataModel.getCategoryName(),
                contentDataModel.getCategoryImageUrl(),
                contentDataModel.getAuthorName(),
                contentDataModel.getAuthorUniqueName(),
                contentDataModel.getLastUpdatedDate());

    }

    public SearchResultDataModel(String contentId, String contentType, String contentTypeId, String title, String fullPath, String categoryUniqueName, String categoryName, String categoryImageUrl,                                  String authorName, String authorUniqueName, String lastUpdatedDate) {
        super(contentId, contentType, contentTypeId, title, fullPath, categoryUniqueName, categoryName, categoryImageUrl, authorName, authorUniqueName, lastUpdatedDate);
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public void increaseContentCount() {
        contentCount++;
    }
}
