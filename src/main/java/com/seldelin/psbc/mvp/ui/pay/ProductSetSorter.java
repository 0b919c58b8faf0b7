/*
 * Sorts a list of product-set entries in place and returns that same list object. Entries are
 * ordered by the character code of the first character of productSetCode. Then every entry whose
 * item-id list ListUtils.isEmpty reports as empty is moved to the end, and the sorted order is
 * kept within both groups.
 */
package com.seldelin.psbc.mvp.ui.pay;

import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ProductSetSorter {

    // 自定义比较函数，按照 productSetCode 的第一位字符升序排列
    private static int compareByFirstChar(NewOrderInfo.ProductSetCodeDTO o1, NewOrderInfo.ProductSetCodeDTO o2) {
        // Precondition: both codes must be non-null and non-empty, because the comparison reads
        // index 0 of each character array.
        String productSetCode1 = o1.getProductSetCode();
        String productSetCode2 = o2.getProductSetCode();
        char[] s1 = productSetCode1.toCharArray();
        char[] s2 = productSetCode2.toCharArray();

        int i = s1[0];  // 比较第一个字符的编码值
        int i1 = s2[0];  // 比较第一个字符的编码值
        return Integer.compare(i, i1);

    }

    // 按照 productSetCode 的第一位字符升序排列，并把 itemIds 等于 null 或为空的放到最后
    public static List<NewOrderInfo.ProductSetCodeDTO> sortAndMoveValidToEnd(List<NewOrderInfo.ProductSetCodeDTO> productSetCodeDTOList) {
        // 按照 productSetCode 的第一位字符升序排列
        Collections.sort(productSetCodeDTOList, (o1, o2) -> {
            // Collections.sort is stable, so entries whose codes share a first character keep
            // their incoming relative order.
            return compareByFirstChar(o1,o2);
        });

        // 把 itemIds 等于 null 或为空的数据放到列表的最后
        List<NewOrderInfo.ProductSetCodeDTO> validItems = new ArrayList<>();
        // The iterator's remove is used so entries can be taken out while walking the list.
        // Removing through the list directly during the loop would fail.
        Iterator<NewOrderInfo.ProductSetCodeDTO> iterator = productSetCodeDTOList.iterator();

        while (iterator.hasNext()) {
            NewOrderInfo.ProductSetCodeDTO productSetCodeDTO = iterator.next();
            // 判断 itemIds 是否为空
            if (ListUtils.isEmpty(productSetCodeDTO.getItemId())) {
                validItems.add(productSetCodeDTO);
                iterator.remove();
            }
        }

        // 将之前从原列表中移除的空值或 null 添加到列表末尾
        productSetCodeDTOList.addAll(validItems);

        // Example: codes "B1" (empty ids), "A2", "B3" sort to A2, B1, B3, and then B1 is moved to
        // the end, giving A2, B3, B1.
        return productSetCodeDTOList;
    }


}
