/*
 * Declares the app's HTTP API as a Retrofit interface: a Retrofit instance generates the
 * implementation, and each method describes one request. Arguments fill path placeholders, query
 * strings, form bodies or multipart bodies. Each method returns an RxJava 1 Observable, so the
 * Retrofit builder must register an RxJava 1 call adapter, and a request is only sent when the
 * Observable is subscribed. Responses are converted into BaseResult, BaseArrayData or entity types
 * by the builder's converter; methods typed ResponseBody hand the raw body to the caller instead.
 * The interface holds no state and needs no call order of its own.
 */
package com.galrivo.xc.retrofit;

import com.galrivo.xc.entity.AdvBannerEntity;
import com.galrivo.xc.entity.AllApplyTableEntity;
import com.galrivo.xc.entity.AppointEntity;
import com.galrivo.xc.entity.CarDateilEntity;
import com.galrivo.xc.entity.CarListEntity;
import com.galrivo.xc.entity.CityEntity;
import com.galrivo.xc.entity.HomeActivityEntity;
import com.galrivo.xc.entity.HomeBannerEntity;
import com.galrivo.xc.entity.HomeBrandEntity;
import com.galrivo.xc.entity.HomeCarEntity;
import com.galrivo.xc.entity.HomePricesEntity;
import com.galrivo.xc.entity.HotActivityEntity;
import com.galrivo.xc.entity.IndexTwoPointEntity;
import com.galrivo.xc.entity.McCarEntity;
import com.galrivo.xc.entity.McEntity;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.entity.McNewCarPlanEntity;
import com.galrivo.xc.entity.McOrderEntity;
import com.galrivo.xc.entity.McPlanEntity;
import com.galrivo.xc.entity.MerChantsInfoEntity;
import com.galrivo.xc.entity.MyBiddingEntity;
import com.galrivo.xc.entity.NewOrderEntity;
import com.galrivo.xc.entity.OrderEntity;
import com.galrivo.xc.entity.OrderInfoEntity;
import com.galrivo.xc.entity.PageEntity;
import com.galrivo.xc.entity.QuestionEntity;
import com.galrivo.xc.entity.ReturnDetialEntity;
import com.galrivo.xc.entity.StoreEntity;
import com.galrivo.xc.entity.ZycOrderEntity;
import com.galrivo.xc.entity.ZycOrderPay;
import com.galrivo.xc.ui.bidding.adapter.IdEntity;
import com.galrivo.xc.ui.bidding.entity.BidCarEntity;
import com.galrivo.xc.ui.bidding.entity.BiddingEntity;
import com.galrivo.xc.ui.bidding.entity.CheckDetailEntity1;
import com.galrivo.xc.ui.bidding.entity.OfferCarDetial1;
import com.galrivo.xc.ui.bidding.entity.OfferCarDetial2;
import com.galrivo.xc.ui.bidding.entity.OfferDetail1;
import com.galrivo.xc.ui.bidding.entity.OfferDetail2;
import com.galrivo.xc.ui.bidding.entity.OfferEntity1;
import com.galrivo.xc.ui.bidding.entity.OfferEntity2;
import com.galrivo.xc.ui.home.entity.CarBrandTypeEntity;
import com.galrivo.xc.ui.home.entity.CarDetialPirceEntity;
import com.galrivo.xc.ui.home.entity.CouponsEntity;
import com.galrivo.xc.ui.home.entity.LocationEntity;
import com.galrivo.xc.ui.home.entity.LocationStoreEntity;
import com.galrivo.xc.ui.home.entity.OwnerEntity;
import com.galrivo.xc.ui.home.entity.StroesEntity;
import com.galrivo.xc.ui.home.entity.UpdateBean;
import com.galrivo.xc.ui.login.data.UserEntity;
import com.galrivo.xc.ui.user.apply.data.BankEntity;
import com.galrivo.xc.ui.user.apply.data.CarBrandEntity;
import com.galrivo.xc.ui.user.apply.data.ContractEntity;
import com.galrivo.xc.ui.user.apply.data.FillUserEntity;
import com.galrivo.xc.ui.user.apply.data.MyLoanEntity;
import com.galrivo.xc.ui.user.apply.data.PakeageEntity;
import com.galrivo.xc.ui.user.apply.data.PlateEntity;
import com.galrivo.xc.ui.user.appointment.DetialAppointEntity;
import com.galrivo.xc.ui.user.mycollection.CollectionEntity;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 请求对象类
 */

public interface CoolcarService {

    /**
     * 首页轮播图
     *
     * @return
     */
    @GET("/banner/list/{city}/{type}/{count}")
    Observable<BaseArrayData<HomeBannerEntity>> getHomeBannar(@Path("city") String city, @Path("type") int type, @Path("count") int count);

    /**
     *
     *
     *获取品牌一键展示
     *
     * @return
     */
    @GET("/brand/list/{type}/{count}")
        Observable<HomeBrandEntity> getBrandList(@Path("type") int type, @Path("count") int count);

    /**
     *
     *
     *获取品牌展示
     *
     * @return
     */
    @GET("/carBrand/getBrandList")
    Observable<HomeBrandEntity> getBrandListHome();

    /**
     *首页按照品牌选车
     *
     *
     * @return
     */
    @GET("/brandList/getAll")
    Observable<HomeBrandEntity> getBrandAll();


    /**
     * 二级车列表
     *
     * **/
    @POST("/bidding/carOldList")
    Observable<BaseArrayData<CarListEntity.DataBean.RecordsBean>> secondList(@QueryMap Map<String, Object> map);


    /**
     * Paths beginning with a slash resolve against the host of the base URL, which drops any path
     * the base URL carries; each map entry becomes one query parameter, and Retrofit rejects a
     * null key or value.
     */
    @GET("/orderpay/getstorelist")
    Observable<BaseResult<LocationStoreEntity>> locationStorelist(@QueryMap Map<String, Object> map);

    /**
     * 获取品牌下的车区间价格
     *
     *
     * @return
     */
    @GET("/getFiltrate/with/{type}")
    Observable<HomePricesEntity> getPriceList(@Path("type") int type);

    /**
     * 统计二级页面进入
     *
     * @return
     */
    @POST("/statistical/query/buried_point")
    Observable<BaseArrayData<IndexTwoPointEntity>> indexTwoPoint(@QueryMap Map<String, Object> map);

    /**
     *
     *经过筛选后的车辆列表
     *
     * @return
     */
    @GET("/car/category/{type}_{cityCode}/pc{current}_pz{size}")
    Observable<BaseArrayData<HomeCarEntity.RecordsBean>> getCarDatas(@Path("type") int type, @Path("cityCode") String cityCode, @Path("current") int current, @Path("size") int size);

    /**
     * 获取车辆列表
     *
     *
     * @return
     */
    @GET("/car/list/{cityCode}/{brandId}/{style}")
    Observable<CarListEntity> getCarList(@Path("cityCode") String cityCode,@Path("brandId")String brandId,@Path("style")String style);

    /**获取二手车信息*/
    @FormUrlEncoded
    @POST("/carlist/query")
    Observable<CarListEntity> getCarList(@FieldMap Map<String, Object> params);

    /**产品详情页*/
    @GET("/car/cardetail/{carId}/{type}/{cityCode}")
    Observable<BaseResult<CarDateilEntity>> productDetial(@Path("carId") String carId, @Path("type")int type,@Path("cityCode")String cityCode);

    /**获取最新的二手车信息*/
    @GET("/car/cardetail/{carId}")
    Observable<BaseResult<CarDateilEntity>> productDetial(@Path("carId") String carId);

    /**产品详情页裸车价*/
    @GET("/car/cardetail/{carId}/{type}/{cityCode}")
    Observable<BaseResult<CarDateilEntity>> productDetial2(@Path("carId") String carId, @Path("type")int type,@Path("cityCode")String cityCode,@QueryMap Map<String, Object> params);

    /**获取支付状态信息*/
    @POST("/order/pay/{orderId}")
    Observable<BaseResult> getOrderStatus(@Path("orderId") String orderId, @QueryMap Map<String, Object> params);

    /**获取车辆价格信息*/
    @GET("/orderpay/getCarSku")
    Observable<BaseResult<CarDetialPirceEntity>> carPriceInfo(@QueryMap Map<String, Object> map);

    /**判断是否收藏或（取消收藏）车辆信息*/
    @GET("/cardetail/favorate")
    Observable<BaseResult> collectionCar(@QueryMap Map<String, Object> params);

    /**获取我的收藏信息*/
    @GET("/cardetail/getfavorateList")
    Observable<BaseResult<CollectionEntity>> collectionList(@QueryMap Map<String, Object> params);

    /**获取车辆收藏数*/
    @GET("/cardetail/favoriteCount")
    Observable<ResponseBody> collcetionCarNums(@QueryMap Map<String, Object> params);

    /**判断是否收藏或（取消收藏）车辆信息*/
    @GET("/cardetail_deletefavorite")
    Observable<BaseResult> delCollectionCar(@QueryMap Map<String, Object> params);

    /** 判断是否收藏或（取消收藏）车辆信息*/
    @GET("/cardetail_deletefavorite")
    Observable<BaseResult> deletefavorite(@QueryMap Map<String, Object> params);

    /** 预约看车 */
    @GET("/user/userorder/{cityCode}/{telphone}/{skuid}")
    Observable<BaseResult> appoint(@Path("cityCode") String cityCode, @Path("telphone") String telphone, @Path("skuid") String skuid, @QueryMap Map<String, Object> params);

    /**
     * POST with only a query map sends its parameters in the URL and an empty request body.
     */
    @POST("/userorder/addOrder")
    Observable<BaseResult> addOrder(@QueryMap Map<String, Object> params);
    /**
     * Returns the unparsed body, so the caller reads and closes it and decides what it means.
     */
    @GET("/cardetail/isFavorite")
    Observable<ResponseBody> isFavorite(@QueryMap Map<String, Object> params);

    /**获取车辆详情页信息*/
    @GET("/user/userorder/{cityCode}/{phoneStr}/{carId}")
    Observable<ResponseBody> carBaseInfo(@Path("cityCode") String cityCode, @Path("phoneStr") String phoneStr, @Path("carId") String carId);
    /**
     * Both arguments fill path segments and are URL-encoded, so a slash inside an id becomes %2F
     * instead of adding a segment.
     */
    @GET("/carmanager/getProductPage/{modelId}/{productId}")
    Observable<ResponseBody> getPakeagePrice(@Path("modelId") String modelId, @Path("productId") String productId);
    /**常见问题列表*/
    @GET("/my/faqlist/")
    Observable<QuestionEntity> commonList();
    /**常见问题详情**/
    @GET("/my/faqdetail/{id}")
    Observable<ResponseBody> commonListDetial(@Path("id") String id);

    /**
     * Raw body again; no converter runs, so any JSON parsing happens at the call site.
     */
    @GET("/carmanager/getCarInfo/{plateId}")
    Observable<ResponseBody> getCarInfo(@Path("plateId") String plateId);

    /**经过筛选后的车辆列表*/
    @GET("/carlist/all_all_pr0-*s0-*m0-*l20h1pc{current}pz8")
    Observable<BaseResult<HomeCarEntity>> getHotCarList(@Path("current") int current);

    /**获取活动信息*/
    @GET("/banner/list/{city}/{type}/{count}")
    Observable<HomeActivityEntity> getHotBannerlist(@Path("city") String city, @Path("type") int type, @Path("count") int count);

    /**活动列表*/
    @GET("/active/getList_pc{current}_pz8")
    Observable<BaseResult<HotActivityEntity>> getActivitis(@Path("current") int current);

    /**活动分享*/
    @POST("/active/share")
    Observable<ResponseBody> activitiesShare(@QueryMap Map<String, Object> params);

    /**启动页广告*/
    @GET("/banner/appstart{type}")
    Observable<BaseResult<AdvBannerEntity>> getAdvBannar(@Path("type") String type);

    /**登录*/
    @POST("/user/login")
    Observable<BaseResult<UserEntity>> Login(@QueryMap Map<String, Object> params);

    /**快速登录*/
    @POST("/user/login/telphone_code")
    Observable<BaseResult<UserEntity>> quickLogin(@QueryMap Map<String, Object> params);

    /**获取当前app版本*/
    @GET("/getAppVersion/{type}")
    Observable<BaseResult<UpdateBean>> UpdateApp(@Path("type") String type);

    /**判断是否注册*/
    @GET("/user/checkregist{telphone}")
    Observable<BaseResult> checkregist(@Path("telphone") String telPhone);

    /**发送短信验证码*/
    @GET("/user/sendTelCode/{telphone}")
    Observable<BaseResult> sendTelCode(@Path("telphone") String telPhone, @HeaderMap Map<String, String> headerMap);

    /** 注册*/
    @POST("/user/regist")
    Observable<BaseResult> register(@QueryMap Map<String, Object> params);

    /** 找回密码 */
    @FormUrlEncoded
    @POST("/user/retrievepassword")
    Observable<BaseResult> findPwd(@FieldMap Map<String, Object> params);

    /** 修改密码 */
    @FormUrlEncoded
    @POST("/user/passwordUpdate")
    Observable<BaseResult> updatePwd(@FieldMap Map<String, Object> params);

    /**
     * Form-encoded: the map's entries go into an application/x-www-form-urlencoded body, not the
     * URL.
     */
    @FormUrlEncoded
    @POST("/user/advisoryorder")
    Observable<BaseResult> advisoryorder(@FieldMap Map<String, Object> params);

    /**
     * Same form encoding as advisoryorder; only the payment endpoint path differs from
     * apliPayZiyuanche below.
     */
    @FormUrlEncoded
    @POST("/alipay/createorder")
    Observable<BaseResult> apliPayZiyingche(@FieldMap Map<String, Object> params);

    /**
     * Three path values joined by underscores inside one segment, for example id "7", telphone
     * "a", token "b" give /qrcode/send_7_a_b.
     */
    @GET("/qrcode/send_{id}_{telphone}_{token}")
    Observable<BaseResult> qrcode(@Path("id") String id, @Path("telphone") String telphone, @Path("token") String token);

    /** 车辆详情页 提交订单时 */
    @POST("/order/submitorder")
    Observable<BaseResult> submitOrder(@QueryMap Map<String, Object> params);

    /**
     * 获取车贷协议信息
     * type=2
     *
     * @param params
     * @return
     */
    @GET("/user/loanqualification/")
    Observable<ResponseBody> protocol(@QueryMap Map<String, Object> params);

    /** 订单详情 */
    @GET("/userOrder/myOrder/info")
    Observable<BaseResult<NewOrderEntity>> newOrderDetail(@QueryMap Map<String, Object> map);

    /** 订单列表*orderList*/
    @GET("/userOrder/myOrder")
    Observable<BaseArrayData<NewOrderEntity>> newOrderList(@QueryMap Map<String, Object> map);

    /** 订单门店列表 */
    @GET("/userOrder/myOrder/details")
    Observable<BaseArrayData<OfferCarDetial1.BusinessStoreInfoVoListBean>> orderStoreList(@QueryMap Map<String, Object> map);

    /**
     * Parameters travel in the query string of a POST with an empty body.
     */
    @POST("/userOrder/myOrder/appointment")
    Observable<BaseResult> appointment(@QueryMap Map<String, Object> map);

    /** 订单列表*orderList*/
    @POST("/order/list{payState}pc{current}pz{size}")
    Observable<BaseResult<OrderEntity>> orderList(@Path("payState") String payState,@Path("current") String current,@Path("size") String size, @QueryMap Map<String, Object> params);

    /**
     * Page number and size are spliced without separators: current "2", size "10" give
     * /orderPay/withEntryList/pc2pz10.
     */
    @POST("/orderPay/withEntryList/pc{current}pz{size}")
    Observable<BaseArrayData<OrderEntity.RecordsBean>> getOrderAllList(@Path("current") String current, @Path("size") String size, @QueryMap Map<String, Object> params);

    /**
     * Result is the untyped BaseResult, so only the wrapper fields are mapped for the caller.
     */
    @POST("/user/checkcode")
    Observable<BaseResult> checkCode(@QueryMap Map<String, Object> params);

    /**
     * Same query-map POST shape as checkCode, against a different endpoint.
     */
    @POST("/user/checkCodeAndPassword")
    Observable<BaseResult> checkCodeAndPassword(@QueryMap Map<String, Object> params);

    /** 更新用户信息 */
    @POST("/user/imformationupdate")
    Observable<BaseResult> updateUserInfo(@QueryMap Map<String, Object> params);

    /**
     * The phone value fills the last path segment while the map adds query parameters to the same
     * GET.
     */
    @GET("/user/index/ordercar/{phone}")
    Observable<BaseResult> orderCar(@Path("phone") String phone, @QueryMap Map<String, Object> params);

    /** 下载图片 */
    @GET
    Observable<ResponseBody> downloadImg(@Url String fileUrl);


    /**
     * Creates an order and maps the reply to OrderInfoEntity, the same payload type buyCarPlan
     * returns.
     */
    @POST("/zyc/add_order")
    Observable<BaseResult<OrderInfoEntity>> addAppointMent(@QueryMap Map<String, Object> params);

    /**
     * Shares its result type with addAppointMent, so callers can handle both replies alike.
     */
    @POST("/buycar_plan/add")
    Observable<BaseResult<OrderInfoEntity>> buyCarPlan(@QueryMap Map<String, Object> params);

    /**自营车支付宝支付**/
    @FormUrlEncoded
    @POST("/alipay/createorder_zycdeposit")
    Observable<BaseResult> apliPayZiyuanche(@FieldMap Map<String, Object> params);

    /**
     * Order id goes into the path; extra parameters come from the map.
     */
    @POST("/zyc/cancel_order/{orderId}")
    Observable<BaseResult> CancelOrder(@Path("orderId") String orderId,@QueryMap Map<String, Object> params);

    /**
     * No path variables; everything the server needs must be in the map.
     */
    @POST("/zyc/modifyuserorder")
    Observable<BaseResult> modifyuserorder(@QueryMap Map<String, Object> params);

    /**
     * Mirrors CancelOrder: id in the path, other values in the query string.
     */
    @POST("/zyc/confirm_order/{orderId}")
    Observable<BaseResult> confirmOrder(@Path("orderId") String orderId,@QueryMap Map<String, Object> params);

    /**约车列表**/
    @POST("/zyc/detail_order_pc{current}_pz8")
    Observable<BaseResult<DetialAppointEntity>> appointmentList(@Path("current") int current,@QueryMap Map<String, Object> params);

    /**获取我的报价列表的已选/未选**/
    @POST("/buycar_plan/list")
    Observable<BaseArrayData<AppointEntity>> appointmentOrderList(@QueryMap Map<String, Object> params);

    /**
     * Id and type share one segment: orderId "A1", type 2 give /zyc/refund_order/A1_2.
     */
    @POST("/zyc/refund_order/{orderId}_{type}")
    Observable<BaseResult> applyReturn(@Path("orderId") String orderId,@Path("type") int type,@QueryMap Map<String, Object> params);

    /**
     * The id is glued directly after "get": orderId "A1", type 2 give /refund/getA1_2.
     */
    @POST("/refund/get{orderId}_{type}")
    Observable<BaseResult<ReturnDetialEntity>> returnDetial(@Path("orderId") String orderId, @Path("type") int type, @QueryMap Map<String, Object> params);

    /**
     * Page size is fixed at 8 in the path; only the page number varies.
     */
    @POST("/zyc/list/{type}_pc{current}_pz8")
    Observable<BaseArrayData<ZycOrderEntity>> zycOrderList(@Path("type") int type, @Path("current") int current, @QueryMap Map<String, Object> params);

    /**
     * Hits the same endpoint as payDownPayment but sends parameters in the query string rather
     * than a form body.
     */
    @POST("/alipay/createorder_zycdownment")
    Observable<BaseResult<OrderInfoEntity>> zycdownment(@QueryMap Map<String, Object> params);

    /**
     * Form-encoded twin of zycdownment; the result here is the untyped BaseResult.
     */
    @FormUrlEncoded
    @POST("/alipay/createorder_zycdownment")
    Observable<BaseResult> payDownPayment(@FieldMap Map<String, Object> params);

    /**
     * Loan submission is sent as a form body built from the map.
     */
    @FormUrlEncoded
    @POST("/userEntry/submitUserLoans")
    Observable<BaseResult> submitUserLoans(@FieldMap Map<String, Object> params);

    /**
     * Query-map POST; nothing is placed in the request body.
     */
    @POST("/userEntry/submitUserEntryContract")
    Observable<BaseResult> submitUserEntryContract(@QueryMap Map<String, Object> params);

    /**
     * The contract number is appended straight after "Contract" with no slash, for example "C9"
     * gives /userEntry/uploadEleUsreEntryContractC9.
     */
    @POST("/userEntry/uploadEleUsreEntryContract{contractNo}")
    Observable<BaseResult> uploadEleUsreEntryContract(@Path("contractNo") String contractNo, @QueryMap Map<String, Object> params);

    /**
     * Sends the entry data as query parameters to submitUserEntry.
     */
    @POST("/userEntry/submitUserEntry")
    Observable<BaseResult> UpdateUserBaseInfo(@QueryMap Map<String, Object> params);

    /**
     * Query-map POST that returns only the wrapper result.
     */
    @POST("/userEntry/checkStoreName")
    Observable<BaseResult> checkStoreName(@QueryMap Map<String, Object> params);

    /**
     * Same shape as checkStoreName, posting to the base-entry check.
     */
    @POST("/userEntry/checkUserEntryBase")
    Observable<BaseResult> checkUserEntryBase(@QueryMap Map<String, Object> params);

    /**
     * Unlike the neighbouring checks, this one sends a form body.
     */
    @FormUrlEncoded
    @POST("/userEntry/checkUserEntryCar")
    Observable<BaseResult> checkUserEntryCar(@FieldMap Map<String, Object> params);

    /**
     * Form-encoded like checkUserEntryCar.
     */
    @FormUrlEncoded
    @POST("/userEntry/checkUserEntryDetail")
    Observable<BaseResult> checkUserEntryDetail(@FieldMap Map<String, Object> params);

    /**
     * Query-map POST again, so the enclosure data rides in the URL.
     */
    @POST("/userEntry/checkUserEntryEnclosure")
    Observable<BaseResult> checkUserEntryEnclosure(@QueryMap Map<String, Object> params);

    /**
     * Untyped BaseResult; the four getApplyTable methods differ only in the endpoint they call.
     */
    @POST("/userEntry/getUserEntryBaseById")
    Observable<BaseResult> getApplyTable1(@QueryMap Map<String, Object> params);

    /**
     * Looks the car section up by order id, which the caller must put in the map.
     */
    @POST("/userEntry/getUserEntryCarByOrderId")
    Observable<BaseResult> getApplyTable2(@QueryMap Map<String, Object> params);

    /**
     * Third of the four section lookups, same request shape.
     */
    @POST("/userEntry/getUserEntryDetailById")
    Observable<BaseResult> getApplyTable3(@QueryMap Map<String, Object> params);

    /**
     * Fourth section lookup, same request shape.
     */
    @POST("/userEntry/getUserEntryEnclosureById")
    Observable<BaseResult> getApplyTable4(@QueryMap Map<String, Object> params);

    /**
     * Posts to getUserEntryOrder and maps the reply to AllApplyTableEntity.
     */
    @POST("/userEntry/getUserEntryOrder")
    Observable<BaseResult<AllApplyTableEntity>> getUserEntryDetailById(@QueryMap Map<String, Object> params);

    /** 我的贷款申请列表 (currentPage, pageSize, loginName, token) */
    @POST("/userEntry/selectUserEntryOrderList")
    Observable<BaseResult<MyLoanEntity>> selectUserEntryOrderList(@QueryMap Map<String, Object> params);

    /** 贷款申请人基本信息 */
    @POST("/userEntry/getUserEntry")
    Observable<BaseResult<FillUserEntity>> getUserEntry(@QueryMap Map<String, Object> params);

    /** 订单的合同附件、贷款资料、代购车资料图片 */
    @POST("/userEntry/getContractDetail/{orderId}")
    Observable<BaseResult<ContractEntity>> getContractDetail(@Path("orderId") String orderId, @QueryMap Map<String, Object> params);

    /** 金融字典：1 单位性质，3 住房情况，5 银行 */
    @GET("/carmanager/getFLDictionaryList/{type}")
    Observable<BankEntity> getFLDictionaryList(@Path("type") int type);

    /** 金融系统的品牌、车型、车款和金融方案 */
    @GET("/carmanager/getBrandList")
    Observable<CarBrandEntity> getBrandList();

    /**
     * The String argument selects this overload over getCarModelList(Map), which calls a different
     * endpoint and returns a different type.
     */
    @GET("/carmanager/getCarModelList/{brandId}")
    Observable<com.galrivo.xc.ui.user.apply.data.CarTypeEntity> getCarModelList(@Path("brandId") String brandId);

    /**
     * Brand and model ids fill two consecutive path segments.
     */
    @GET("/carmanager/getCarplate/{brandId}/{modelId}")
    Observable<PlateEntity> getCarplate(@Path("brandId") String brandId, @Path("modelId") String modelId);

    /**
     * Single model id in the path; the reply converts straight to PakeageEntity without a wrapper.
     */
    @GET("/carmanager/getCarPakeage/{modelId}")
    Observable<PakeageEntity> getCarPakeage(@Path("modelId") String modelId);

    /**
     * A TreeMap iterates in ascending key order, so its query parameters always appear sorted by
     * key.
     */
    @POST("/merchan/getNewCarOrder")
    Observable<BaseResult<McCarEntity>> getNewCarInfos(@QueryMap TreeMap<String, Object> params);

    /**
     * Same sorted-parameter request as getNewCarInfos, for the other car category endpoint.
     */
    @POST("/merchan/getOldCarInfo")
    Observable<BaseResult<McCarEntity>> getOldCarInfo(@QueryMap TreeMap<String, Object> params);

    /**
     * Multipart upload: each MultipartBody.Part in the list carries its own name and headers, so
     * the annotation takes no part name.
     */
    @POST("/uploadimageArr")
    @Multipart
    Observable<ResponseBody> uploadPictureMore(@Part List<MultipartBody.Part> photos);

    /**
     * Sorted-key query parameters, reply mapped to MerChantsInfoEntity.
     */
    @POST("/merchan/getBusinessData")
    Observable<BaseResult<MerChantsInfoEntity>> getMerChantsInfos(@QueryMap TreeMap<String, Object> params);

    /**
     * Single-part version of uploadPictureMore; the raw body is returned for the caller to parse.
     */
    @POST("/uploadimage")
    @Multipart
    Observable<ResponseBody> uploadPicture(@Part MultipartBody.Part photo);

    /**
     * Query-string version; setSchemesB sends similar sorted data as a form.
     */
    @POST("/product/setSchemes")
    Observable<BaseResult<IdEntity>> setSchemes(@QueryMap TreeMap<String, Object> params);

    /**
     * Form body whose fields appear in the TreeMap's key order.
     */
    @FormUrlEncoded
    @POST("/product/batchSetAppointment")
    Observable<BaseResult<IdEntity>> setSchemesB(@FieldMap TreeMap<String, Object> params);

    /**
     * Plain Map here, so parameter order follows that map's own iteration.
     */
    @POST("/product/batchDelAppointment")
    Observable<BaseResult> delSchemes(@QueryMap Map<String, Object> params);

    /**
     * Returns the raw body rather than a mapped result.
     */
    @POST("/product/add")
    Observable<ResponseBody> addNext(@QueryMap Map<String, Object> params);

    /**
     * Sorted-key query POST for the old-car endpoint.
     */
    @POST("/oldCar/setCar")
    Observable<BaseResult> secondCarsetSchemes(@QueryMap TreeMap<String, Object> params);

    /**
     * No parameters; the caller parses the timestamp from the raw body.
     */
    @GET("/getservertimestamp")
    Observable<ResponseBody> getservertimestamp();

    /**
     * Reply mapped to McNewCarEntity inside a BaseResult.
     */
    @POST("/Schemes/getById")
    Observable<BaseResult<McNewCarEntity>> getCarPlanInfos(@QueryMap TreeMap<String, Object> params);

    /**
     * Sorted query parameters, wrapper-only result.
     */
    @POST("/product/deleteCar")
    Observable<BaseResult> delCarPlan(@QueryMap TreeMap<String, Object> params);

    /**
     * The same endpoint handles add and update; the map's contents decide which.
     */
    @POST("/store/addUpdate")
    Observable<BaseResult> addStore(@QueryMap TreeMap<String, Object> params);

    /**
     * Sorted query parameters identify what to delete.
     */
    @POST("/store/delete")
    Observable<BaseResult> delStore(@QueryMap TreeMap<String, Object> params);

    /**
     * Returns a BaseArrayData of stores.
     */
    @POST("/store/list")
    Observable<BaseArrayData<StoreEntity>> storeList(@QueryMap TreeMap<String, Object> params);

    /**
     * Name search with the same reply type as storeList.
     */
    @POST("/store/selectStoreNameByLikeName")
    Observable<BaseArrayData<StoreEntity>> searchDatas(@QueryMap TreeMap<String, Object> params);

    /**
     * Deletion is a GET here, so its parameters are in the query string.
     */
    @GET("/uploadimage/del")
    Observable<BaseResult> delPicture(@QueryMap Map<String, Object> map);

    /**
     * Query-map POST with wrapper-only result.
     */
    @POST("/statistical/app")
    Observable<BaseResult> statisticalApp(@QueryMap Map<String, Object> map);

    /**
     * Same shape as statisticalApp, different endpoint.
     */
    @POST("/statistical/platform")
    Observable<BaseResult> statisticalMain(@QueryMap Map<String, Object> map);

    /**
     * GET with arbitrary query parameters; only the wrapper is mapped.
     */
    @GET("/test/rsa/encry")
    Observable<BaseResult> encry(@QueryMap Map<String, Object> map);

    /**
     * Same request shape as encry.
     */
    @GET("/test/rsa/sign")
    Observable<BaseResult> sign(@QueryMap Map<String, Object> map);

    /**
     * Query-map POST, wrapper-only result.
     */
    @POST("/business/auth")
    Observable<BaseResult> merchantsAuth(@QueryMap Map<String, Object> map);

    /**
     * The token is a separate query parameter; if the map also holds a "token" key both are sent,
     * and a null token is left out.
     */
    @POST("/business/user/checkTel")
    Observable<BaseResult> checkMcPhone(@Query("token") String token, @QueryMap Map<String, Object> map);

    /**
     * Token is the only parameter; the raw body is returned.
     */
    @GET("/business/user/findLegalPersonMobile")
    Observable<ResponseBody> getMcPhone(@Query("token") String token);

    /**
     * Explicit token plus map, like checkMcPhone.
     */
    @POST("/business/user/updateBusinessTel")
    Observable<BaseResult> updateMcPhone(@Query("token") String token, @QueryMap Map<String, Object> map);

    /**
     * Same token-and-map shape as the other merchant user calls.
     */
    @POST("/business/user/setPassword")
    Observable<BaseResult> setMcPwd(@Query("token") String token, @QueryMap Map<String, Object> map);

    /**
     * Token-and-map POST to the merchant password update.
     */
    @POST("/business/user/passwordUpdate")
    Observable<BaseResult> updateMcPwd(@Query("token") String token, @QueryMap Map<String, Object> map);

    /**
     * Shares its endpoint with getMerchantsStart; this one maps the reply to McEntity.
     */
    @POST("/user/role_info_query")
    Observable<BaseResult<McEntity>> getMerchants(@QueryMap Map<String, Object> params);


    /**
     * Same request as getMerchants but returns the unparsed body.
     */
    @POST("/user/role_info_query")
    Observable<ResponseBody> getMerchantsStart(@QueryMap Map<String, Object> params);

    /**
     * The payload is nested: BaseResult wrapping RecordsResult wrapping McOrderEntity.
     */
    @POST("/businessOrder/getList")
    Observable<BaseResult<RecordsResult<McOrderEntity>>> getMcOrderList(@QueryMap Map<String, Object> params);

    /**
     * Reply is a BaseArrayData of McPlanEntity.
     */
    @POST("/carInfo/getNew")
    Observable<BaseArrayData<McPlanEntity>> mcAddProductList(@QueryMap Map<String, Object> params);

    /**
     * Same path pattern as zycOrderList, but the page size comes from the caller and all path
     * values are Strings.
     */
    @POST("/zyc/list/{type}_pc{current}_pz{size}")
    Observable<BaseArrayData<ZycOrderEntity>> getOrderDatas(@Path("type") String type, @Path("current") String current, @Path("size") String size, @QueryMap Map<String, Object> params);

    /**
     * Page size fixed at 10: type 1, current 2 give /zyc/business_order/list_1_pc2_pz10.
     */
    @POST("/zyc/business_order/list_{type}_pc{current}_pz10")
    Observable<BaseResult<ZycOrderPay>> merchantsOrderDatas(@Path("type") int type, @Path("current") int current, @QueryMap Map<String, Object> params);

    /**
     * All update fields come from the map.
     */
    @POST("/zyc/business_order/update")
    Observable<BaseResult> updateOrderStatus(@QueryMap Map<String, Object> params);

    /**
     * 添加预约
     * <p>
     * sku_id
     *
     * @param params
     * @return
     */
    @POST("/appointInfo/select")
    Observable<BaseArrayData<McNewCarPlanEntity>> getMcPlanList(@QueryMap TreeMap<String, Object> params);

    /**
     * Query-map POST creating a bid.
     */
    @POST("/bidding/add")
    Observable<BaseResult> addBidding(@QueryMap Map<String, Object> params);

    /**
     * Shares its endpoint with myBiddingList; only the result type differs.
     */
    @POST("/bidding/list")
    Observable<BaseResult<BiddingEntity>> biddingList(@QueryMap Map<String, Object> params);

    /**
     * Same request as biddingList, converted to MyBiddingEntity instead.
     */
    @POST("/bidding/list")
    Observable<BaseResult<MyBiddingEntity>> myBiddingList(@QueryMap Map<String, Object> params);

    /**
     * Separate endpoint with the same BiddingEntity reply as biddingList.
     */
    @POST("/bidding/touristlist")
    Observable<BaseResult<BiddingEntity>> touristlist(@QueryMap Map<String, Object> params);

    /**
     * Wrapper-only result; the caller reads the answer from it.
     */
    @POST("/bidding/getbyskuid")
    Observable<BaseResult> checkIsBidding(@QueryMap Map<String, Object> params);

    /**
     * Returns the raw body for the caller to interpret.
     */
    @POST("/bidding/islist")
    Observable<ResponseBody> isBiddding(@QueryMap Map<String, Object> params);

    /**
     * Form-encoded request with a BidCarEntity reply.
     */
    @FormUrlEncoded
    @POST("/bidding/skubysolr")
    Observable<BaseResult<BidCarEntity>> skubysolr(@FieldMap Map<String, Object> params);

    /**
     * City code is the final path segment.
     */
    @GET("/car/cardetail/businessstore/{cityCode}")
    Observable<BaseArrayData<StroesEntity>> businessstore(@Path("cityCode") String cityCode);

    /**
     * Shares its endpoint with getAddressCity1; here elements become CityEntity.
     */
    @GET("/city")
    Observable<BaseArrayData<CityEntity>> getAddressCity(@QueryMap Map<String, Object> params);

    /**
     * Same GET as getAddressCity, elements converted to CityEntity.CityListBean.
     */
    @GET("/city")
    Observable<BaseArrayData<CityEntity.CityListBean>> getAddressCity1(@QueryMap Map<String, Object> params);


    /**
     * Code, page and size fill one segment: "A", "1", "20" give
     * /city/storeListByCityCode/A_pc1_pz20.
     */
    @GET("/city/storeListByCityCode/{cityCode}_pc{current}_pz{size}")
    Observable<BaseResult<StroesEntity>> getStorelist(@Path("cityCode") String cityCode, @Path("current") String current, @Path("size") String size);


    /**
     * Takes no arguments; the list comes back in a BaseArrayData.
     */
    @GET("/buyerinfo/getList")
    Observable<BaseArrayData<OwnerEntity>> getOwnerList();


    /**
     * 搜索车辆
     *
     * @return
     */
    @GET("/carlist/cn{cityCode}_cn{carName}_ct{type}pc{current}pz8")
    Observable<CarListEntity> getSearchCarList(@Path("cityCode") String cityCode, @Path("carName") String carName, @Path("type") String type, @Path("current") int current);

    /**
     * 市场报价单
     *
     * @return
     */
    @GET("/carOldQuotedPrice/getQuotedPriceList")
    Observable<BaseResult<PageEntity>> getQuotedPriceList(@Query("token") String token, @QueryMap Map<String, Object> params);

    /**
     * 汽车领域 查询品牌(子品牌)
     *
     * @return
     */
    @POST("/series/getByBrandId")
    Observable<BaseArrayData<CarBrandTypeEntity>> getByBrandId(@QueryMap Map<String, Object> params);

    /**
     * 汽车领域 查询车系(车型)
     *
     * @return
     */
    @GET("/carBrand/getCarModelList")
    Observable<BaseArrayData<CarBrandTypeEntity>> getCarModelList(@QueryMap Map<String, Object> params);

    /**
     * 根据当前经纬度获取门店信息
     *
     * @return
     */
    @GET("/city/location")
    Observable<BaseResult<LocationEntity>> cityCode(@QueryMap Map<String, Object> params);

    /**
     * Page size fixed at 8; current 3 gives /coupon/centerList/pc3pz8.
     */
    @POST("/coupon/centerList/pc{current}pz8")
    Observable<BaseArrayData<CouponsEntity>> couponsCenterList(@Path("current") int current,@QueryMap Map<String, Object> params);

    /**
     * Same paging pattern as couponsCenterList.
     */
    @POST("/coupon/couponList/pc{current}pz8")
    Observable<BaseArrayData<CouponsEntity>> couponsList(@Path("current") int current,@QueryMap Map<String, Object> params);

    /**
     * Status and page each fill a segment with size fixed at 10: status 0, current 1 give
     * /coupon/userCouponList/st0/pc1pz10.
     */
    @POST("/coupon/userCouponList/st{status}/pc{current}pz10")
    Observable<BaseArrayData<CouponsEntity>> userCouponsList(@Path("status") int status, @Path("current") int current, @QueryMap Map<String, Object> params);

    /**
     * No paging; filters come only from the map.
     */
    @POST("/coupon/userUseCouponList")
    Observable<BaseArrayData<CouponsEntity>> availableCouponList(@QueryMap Map<String, Object> params);

    /**
     * Query-map POST, wrapper-only result.
     */
    @POST("/coupon/receive")
    Observable<BaseResult> couponsReceive(@QueryMap Map<String, Object> params);

    /**
     * Raw body; the status is the only path value.
     */
    @POST("/coupon/userCouponListSize/st{status}")
    Observable<ResponseBody> userCouponListSize(@Path("status") int status, @QueryMap Map<String, Object> params);

    /**
     * Query-map POST; postPlan2 instead sends a token query parameter plus a form body.
     */
    @POST("/quotedPriceOrder/releaseQuotation")
    Observable<BaseResult> postPlan1(@QueryMap Map<String, Object> params);

    /**
     * Token goes in the URL while the map becomes the form body.
     */
    @FormUrlEncoded
    @POST("/carOldQuotedPrice/publishCarOldQuotedPrice")
    Observable<BaseResult> postPlan2(@Query("token") String token, @FieldMap Map<String, Object> params);

    /**
     * Same endpoint and encoding as selectPlan1.
     */
    @FormUrlEncoded
    @POST("/quotedPriceOrder/preannouncement")
    Observable<BaseResult> addPlan1(@FieldMap Map<String, Object> params);

    /**
     * Token in the query string, remaining fields in the form body.
     */
    @FormUrlEncoded
    @POST("/carOldQuotedPrice/addCarOldQuotedPrice")
    Observable<BaseResult> addCarOldQuotedPrice(@Query("token") String token, @FieldMap Map<String, Object> params);

    /**
     * Query-map POST to update quotation info.
     */
    @POST("/quotedPriceOrder/updateQuotedInfo")
    Observable<BaseResult> editPlan1(@QueryMap Map<String, Object> params);

    /**
     * Query-map POST with wrapper-only result.
     */
    @POST("/quotedPriceOrder/deleteQuotationInfo")
    Observable<BaseResult> delPlan1(@QueryMap Map<String, Object> params);

    /**
     * Token passed explicitly alongside the map's parameters.
     */
    @POST("/carOldQuotedPrice/deleteCarOldQuotationInfo")
    Observable<BaseResult> delPlan2(@Query("token") String token, @QueryMap Map<String, Object> params);

    /**
     * Identical request to addPlan1; the two methods differ only in name.
     */
    @FormUrlEncoded
    @POST("/quotedPriceOrder/preannouncement")
    Observable<BaseResult> selectPlan1(@FieldMap Map<String, Object> params);

    /**
     * Token query parameter plus form body, like addCarOldQuotedPrice.
     */
    @FormUrlEncoded
    @POST("/carOldQuotedPrice/addCarOldQuotedPriceAppointment")
    Observable<BaseResult> selectPlan2(@Query("token") String token, @FieldMap Map<String, Object> params);

    /**
     * Reply nested as BaseResult of RecordsResult of IdEntity.
     */
    @GET("/carOldQuotedPrice/getCarTypeList")
    Observable<BaseResult<RecordsResult<IdEntity>>> customPlan2(@Query("token") String token, @QueryMap Map<String, Object> params);

    /**
     * Shares its endpoint with getOfferList2; elements become OfferEntity1.
     */
    @POST("/bidding/userofferlist")
    Observable<BaseArrayData<OfferEntity1>> getOfferList1(@QueryMap Map<String, Object> params);

    /**
     * Same request as getOfferList1, elements converted to OfferEntity2.
     */
    @POST("/bidding/userofferlist")
    Observable<BaseArrayData<OfferEntity2>> getOfferList2(@QueryMap Map<String, Object> params);

    /**
     * Shares its endpoint with offerDetia2; this variant yields OfferCarDetial1.
     */
    @POST("/bidding/useroffer")
    Observable<BaseResult<OfferCarDetial1>> offerDetial(@QueryMap Map<String, Object> params);

    /**
     * Same request as offerDetial, converted to OfferCarDetial2.
     */
    @POST("/bidding/useroffer")
    Observable<BaseResult<OfferCarDetial2>> offerDetia2(@QueryMap Map<String, Object> params);

    /**
     * Query-map POST, wrapper-only result.
     */
    @POST("/bidding/userofferaddorder")
    Observable<BaseResult> userofferaddorder(@QueryMap Map<String, Object> params);

    /**
     * Reply mapped to OfferDetail1.
     */
    @POST("/quotedPriceOrder/lookOverQuotation")
    Observable<BaseResult<OfferDetail1>> newCarOfferDetail(@QueryMap Map<String, Object> params);

    /**
     * Query-map POST, wrapper-only result.
     */
    @POST("/bidding/usercancle")
    Observable<BaseResult> cancleBidding(@QueryMap Map<String, Object> params);

    /**
     * The offer id is the only query parameter and the POST body is empty; a null id is left out
     * of the URL.
     */
    @POST("/quotedPriceOrder/getQuotedInfoByOfferId")
    Observable<BaseResult<CheckDetailEntity1>> checkDetail1(@Query("offerId") String offerId);

    /**
     * Posts a form body to editCarOldQuotedPrice with the token in the query string.
     */
    @FormUrlEncoded
    @POST("/carOldQuotedPrice/editCarOldQuotedPrice")
    Observable<BaseResult> checkDetail2(@Query("token") String token, @FieldMap Map<String, Object> params);
    /** 我的报价详情 */
    @GET("/carOldQuotedPrice/getQuotedPriceDetail")
    Observable<BaseResult<OfferDetail2>> secondOfferDetail(@Query("token") String token, @QueryMap Map<String, Object> params);
    /** 我的报价*查看请求已发报价单接口*/
    @POST("/quotedPriceOrder/getAppointmentBySkuId")
    Observable<BaseArrayData<OfferDetail1.BiddingOfferAppointmentsBean>> getAppointmentBySkuId1(@QueryMap Map<String, Object> params);

    /** 市场报价单*查看请求已发报价单接口 */
    @GET("/carOldQuotedPrice/getCarOldList")
    Observable<BaseResult<RecordsResult<McNewCarEntity>>> getAppointmentBySkuId2(@Query("token") String token, @QueryMap Map<String, Object> params);
}
