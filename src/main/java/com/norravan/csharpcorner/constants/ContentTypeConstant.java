/*
 * Maps the labels of content types and complexity levels to numeric ids through parallel arrays,
 * where the label at position i pairs with the id at position i. Each lookup falls back to the
 * first entry when nothing matches, so an unknown or null value does not throw.
 */
package com.norravan.csharpcorner.constants;

import java.util.Arrays;
import java.util.List;

/**
 * This class contains all constants of content types
 */

public class ContentTypeConstant {

    public static final String[] CONTENT_TYPE ={"All","Articles","Videos","Blogs","News"};
    private static final int[] CONTENT_ID ={0,1,3,4,5};

    /**
     * Public and not final, so its order and length must stay in step with SEARCH_CONTENT_ID,
     * which pairs Forums with 5 and Interviews with 8.
     */
    public static String[] SEARCH_CONTENT_TYPE={
            "Articles",
            "Videos",
            "Blogs",
            "News",
            "Forums",
            "Interviews"
    };

    private static final int[] SEARCH_CONTENT_ID ={1,6,2,3,5,8};

    public static String[] COMPLEXITY_LEVEL={
            "Beginner",
            "Intermediate",
            "Advanced"
    };

    private static final int[] SEARCH_COMPLEXITY_ID ={0,1,2};

    public static int getContentId(String type) {
        List<String> contentTypeList = Arrays.asList(CONTENT_TYPE);
        // indexOf compares with equals, so case must match: "Videos" is at position 2 and gives id
        // 3, while "videos" gives the default 0.
        int index = contentTypeList.indexOf(type);
        if (index != -1) {
            return CONTENT_ID[index];
        }
        return CONTENT_ID[0];
    }

    public static int getSearchContentId(String type) {
        List<String> contentTypeList = Arrays.asList(SEARCH_CONTENT_TYPE);
        int index = contentTypeList.indexOf(type);
        if (index != -1) {
            return SEARCH_CONTENT_ID[index];
        }
        return SEARCH_CONTENT_ID[0];
    }

    public static String getSearchContentType(int id) {
        int index= getArrayIndex(SEARCH_CONTENT_ID,id);
        if (index!= -1) {
            return SEARCH_CONTENT_TYPE[index];
        }
        return SEARCH_CONTENT_TYPE[0];
    }

    public static int getSearchComplexityId(String type) {
        List<String> contentTypeList = Arrays.asList(COMPLEXITY_LEVEL);
        int index = contentTypeList.indexOf(type);
        if (index != -1) {
            return SEARCH_COMPLEXITY_ID[index];
        }
        return SEARCH_COMPLEXITY_ID[0];
    }

    /**
     * Returns the first position holding value, or 0 when none does; an id of 6 finds position 1,
     * which getSearchContentType turns into Videos, while an unknown id yields Articles.
     */
    private static int getArrayIndex(int arr[], int value) {
        int index=0;
        for(int i=0;i<arr.length;i++){
            if(arr[i]==value){
                index=i;
                break;
            }
        }
        return index;
    }

}
