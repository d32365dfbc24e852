/*
 * Sends order requests and reports each outcome to the caller's Handler as a message code; the
 * rows themselves are kept in fields that the caller reads after the message arrives. pageIndex is
 * shared state: zycOrderList and getMerchantsOrderDatas both request that page and advance it, and
 * setting it back to 1 restarts paging. orderList turns on a closed-only filter that can chain
 * several page requests before reporting. updateOrderStatus posts an OrderStatusUpdate on RxBus so
 * order screens can reload the affected lists.
 */
package com.galrivo.xc.ui.order;

import android.os.Handler;
import android.widget.EditText;

import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.OrderEntity;
import com.galrivo.xc.entity.ZycOrderEntity;
import com.galrivo.xc.entity.ZycOrderPay;
import com.galrivo.xc.retrofit.BaseArrayData;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.retrofit.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderController {
    private Handler mHandler;
    private BaseActivity mActivity;

    /**
     * Codes for the paged lists, sent by both zycOrderList and getMerchantsOrderDatas.
     */
    public static final int MSG_ORDER_LIST_SUCCESS = 1;
    public static final int MSG_ORDER_LIST_NO_MORE = 2;
    public static final int MSG_ORDER_LIST_NULL = 3;
    public static final int MSG_UPDATE_ORDER_STATUS_SUCCESS = 4;

    /**
     * These codes belong to firstPageOrders and are separate from the paged-list codes above, so
     * the two kinds of request can share one Handler.
     */
    public static final int MSG_FIRST_PAGE_NULL = 5;
    public static final int MSG_FIRST_PAGE_SUCCESS = 7;
    public static final int MSG_FIRST_PAGE_NO_MORE = 8;

    /**
     * Holds only the latest page; each response replaces it rather than appending to it.
     */
    private List<ZycOrderEntity> zycOrderList;
    private List<ZycOrderEntity> firstPageOrderList;
    /**
     * The 1-based page that the next paged request asks for.
     */
    private int pageIndex = 1;
    List<ZycOrderPay.RecordsBean> mZycOrderPays;
    /** Set by orderList for the closed orders: each page keeps only those. */
    private boolean closedOnly;
    /** Full pages passed over in a row because none of their orders was closed. */
    private int skippedPages;


    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Advances to the next page.
     */
    public void setPageIndex() {
        this.pageIndex = pageIndex + 1;
    }

    /**
     * Returns an empty list when nothing has been stored, including after a null page.
     */
    public List<ZycOrderEntity> getOrderList() {
        if (zycOrderList != null) {
            return zycOrderList;
        } else {
            zycOrderList = new ArrayList<>();
            return zycOrderList;
        }
    }

    public List<ZycOrderEntity> getFirstPageOrderList() {
        if (firstPageOrderList != null) {
            return firstPageOrderList;
        } else {
            firstPageOrderList = new ArrayList<>();
            return firstPageOrderList;
        }
    }

    public void setFirstPageOrderList(List<ZycOrderEntity> list) {
        this.firstPageOrderList = list;
    }

    public void setOrderList(List<ZycOrderEntity> list) {
        this.zycOrderList = list;
    }

    public OrderController(Handler handler, BaseActivity activity) {
        this.mHandler = handler;
        this.mActivity = activity;
    }

    /**
     * Requests page pageIndex of the given list type. It stores the page, filtered when closedOnly
     * is set, then sends NULL, NO_MORE or SUCCESS.
     */
    public void zycOrderList(int status, final String telphone, String token) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("telphone", telphone);
        param.put("token", token);
        HttpRequest.execute(RestClient.getCoolcarService().zycOrderList(status, pageIndex, param), new BaseSubscriber<BaseArrayData<ZycOrderEntity>>(mActivity, true) {
            @Override
            public void onNext(BaseArrayData<ZycOrderEntity> baseResult) {
                setOrderList(closedOnly ? closed(baseResult.getData()) : baseResult.getData());
                // A full page with no closed orders on it: move on to the next page.
                if (closedOnly && getOrderList().size() == 0 && baseResult.getData().size() >= 8) {
                    // Counted so that the first-page test below still sees this chain as starting
                    // at page 1.
                    skippedPages++;
                    setPageIndex();
                    zycOrderList(status, telphone, token);
                    return;
                }
                // For example, starting at page 1 with pages 1 and 2 full but holding no closed
                // orders: pageIndex reaches 3 and skippedPages is 2, so firstPage is 1. An empty
                // result then sends MSG_ORDER_LIST_NULL.
                int firstPage = getPageIndex() - skippedPages;
                // Cleared so the next call starts a new count.
                skippedPages = 0;
                if (firstPage == 1 && getOrderList().size() == 0) {
                    mHandler.sendEmptyMessage(MSG_ORDER_LIST_NULL);
                } else {
                    setPageIndex();
                    // Pages hold 8 rows, so fewer than 8 means this was the last page. In
                    // closed-only mode the test uses the unfiltered page size.
                    if (baseResult.getData().size() < 8) {
                        mHandler.sendEmptyMessage(MSG_ORDER_LIST_NO_MORE);
                    } else {
                        mHandler.sendEmptyMessage(MSG_ORDER_LIST_SUCCESS);
                    }
                }
            }
        });
    }

    /**
     * The older order screens ask for a list with this call; it is the same paged list as
     * zycOrderList, with status as its type (-1 all).
     */
    public void orderAllList(String telphone, String token, int status) {
        zycOrderList(status, telphone, token);
    }

    /**
     * The older screens' codes, which name pay states: "1" (待付款) lists orderState 1; "3" (已关闭)
     * and "4" (cancelled) list the closed orders, orderState 5 with payStatus 3 or 4 (交易关闭), which
     * no list type holds apart, so they are picked from the list of every order.
     */
    public void orderList(String status, String telphone, String token) {
        // Any code other than "1", null included, selects the closed-only filter.
        closedOnly = !"1".equals(status);
        zycOrderList(closedOnly ? -1 : 1, telphone, token);
    }

    /**
     * Returns a new list of the closed orders in their page order and leaves page unchanged.
     */
    private static List<ZycOrderEntity> closed(List<ZycOrderEntity> page) {
        List<ZycOrderEntity> rows = new ArrayList<>();
        for (ZycOrderEntity order : page) {
            if (order.orderState == 5 && (order.payStatus == 3 || order.payStatus == 4)) {
                rows.add(order);
            }
        }
        return rows;
    }

    /**
     * The last page of getOrderList() as OrderEntity rows, for the screens whose adapter shows
     * those.
     */
    public List<OrderEntity.RecordsBean> getOrderRecords() {
        List<OrderEntity.RecordsBean> records = new ArrayList<>();
        for (ZycOrderEntity order : getOrderList()) {
            records.add(new OrderEntity.RecordsBean(order));
        }
        return records;
    }

    /**
     * Always asks for page 1 and leaves pageIndex and closedOnly untouched, so it does not disturb
     * a paged list in progress.
     */
    public void firstPageOrders(int status, final String telphone, String token) {
        Map<String, Object> param = new HashMap<>();
        param.put("telphone", telphone);
        param.put("token", token);
        HttpRequest.execute(RestClient.getCoolcarService().zycOrderList(status, 1, param), new BaseSubscriber<BaseArrayData<ZycOrderEntity>>(mActivity, false) {
            @Override
            public void onNext(BaseArrayData<ZycOrderEntity> baseResult) {
                OrderController.this.setFirstPageOrderList(baseResult.getData());
                // A null page reads back as an empty list here, so it also reports
                // MSG_FIRST_PAGE_NULL.
                if (OrderController.this.getFirstPageOrderList().size() == 0) {
                    OrderController.this.mHandler.sendEmptyMessage(MSG_FIRST_PAGE_NULL);
                } else {
                    OrderController.this.mHandler.sendEmptyMessage(MSG_FIRST_PAGE_SUCCESS);
                }
            }
        });
    }

    public List<ZycOrderPay.RecordsBean> getZycOrderPays() {
        return mZycOrderPays;
    }

    public void setZycOrderPays(List<ZycOrderPay.RecordsBean> zycOrderPays) {
        mZycOrderPays = zycOrderPays;
    }


    /**
     * Pages here hold 10 records. pageIndex advances only when a full page arrives, so after
     * NO_MORE it still points at the last page.
     */
    public void getMerchantsOrderDatas(int status, String telphone, String token) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("telphone", telphone);
        param.put("token", token);
        HttpRequest.execute(RestClient.getCoolcarService().merchantsOrderDatas(status, getPageIndex(), param),
                new BaseSubscriber<BaseResult<ZycOrderPay>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<ZycOrderPay> orderEntityBaseResult) {
                        setZycOrderPays(orderEntityBaseResult.getData().records);
                        if (getPageIndex() == 1 && getZycOrderPays().size() == 0) {
                            mHandler.sendEmptyMessage(MSG_ORDER_LIST_NULL);
                        } else {
                            if (orderEntityBaseResult.getData().records.size() < 10) {
                                mHandler.sendEmptyMessage(MSG_ORDER_LIST_NO_MORE);
                            } else {
                                setPageIndex();
                                mHandler.sendEmptyMessage(MSG_ORDER_LIST_SUCCESS);
                            }
                        }
                    }
                });
    }


    /**
     * status picks the toast and the bus flag that is set: 5 exchange, 4 waiting-into, 6 finish,
     * 32 into; 31 and any other code set only allOrder. On success the text field is cleared, the
     * Handler is told, and then the event is posted. MyOrderActivity reacts to allOrder and
     * finishOrder among these flags.
     */
    public void updateOrderStatus(Map<String, Object> param, EditText editText, int status) {
        HttpRequest.execute(RestClient.getCoolcarService().updateOrderStatus(param), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                OrderStatusUpdate orderStatusUpdate = new OrderStatusUpdate();
                orderStatusUpdate.setAllOrder(1);
                editText.setText("");
                switch (status) {
                    case 5:
                        mActivity.showToast("确认交货成功");
                        orderStatusUpdate.setExchageOrder(1);
                        break;
                    case 4:
                        mActivity.showToast("完成进件成功");
                        orderStatusUpdate.setWaitintIntoOrder(1);
                        break;
                    case 6:
                        mActivity.showToast("确认交车成功");
                        orderStatusUpdate.setFinishOrder(1);
                        break;
                    case 31:
                        mActivity.showToast("退单成功");
                        break;
                    case 32:
                        mActivity.showToast("接单成功");
                        orderStatusUpdate.setIntoOrder(1);
                        break;
                    default:
                        break;
                }
                mHandler.sendEmptyMessage(MSG_UPDATE_ORDER_STATUS_SUCCESS);
                RxBus.getInstance().post(orderStatusUpdate);
            }
        });
    }

}
