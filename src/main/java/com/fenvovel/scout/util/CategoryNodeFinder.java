/*
 * Picks the category tree node to represent a list of categories, preferring nodes that have an
 * icon; returns null for a null or empty list or when EntityManager has no category tree.
 */
package com.fenvovel.scout.util;

import android.text.TextUtils;

import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.provider.EntityManager;

import java.util.List;

public final class CategoryNodeFinder {
    public static CategoryNode findCategoryNode(List<String> categories){
        CategoryNode node = null;
        
        if(categories == null || categories.size() == 0){
            return node;
        }
        
        List<CategoryNode> treeNodes = EntityManager.getInstance().getCategories(EntityCategory.all);
        
        if(treeNodes == null || treeNodes.size() == 0){
            return node;
        }
        
        // Every category is checked, so the last one whose node has a non-empty icon wins: for
        // ["a", "b"] with both nodes iconed, b's node is returned.
        for(String category : categories){
            CategoryNode temp = CategoryNode.findNode(treeNodes, category);
            if(temp != null && !TextUtils.isEmpty(temp.icon)){
                node = temp;
            }
        }
        
        // Without any iconed match, the first category's node is used, which may itself be null.
        if(node == null){
            node = CategoryNode.findNode(treeNodes, categories.get(0));
        }
        
        return node;
    }
}
