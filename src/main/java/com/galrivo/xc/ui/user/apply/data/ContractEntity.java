package com.galrivo.xc.ui.user.apply.data;

import java.util.List;

/**
 * Picture URLs of an order's papers: imagePathList the contract, imagePathList1 the loan
 * documents, imagePathList2 the purchase-for-others documents.
 */
public class ContractEntity {
    private List<String> imagePathList;
    private List<String> imagePathList1;
    private List<String> imagePathList2;

    public List<String> getImagePathList() {
        return imagePathList;
    }

    public List<String> getImagePathList1() {
        return imagePathList1;
    }

    public List<String> getImagePathList2() {
        return imagePathList2;
    }
}
