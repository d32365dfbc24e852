/*
 * Covers the loan application across its screens. These are the empty loan list, the store and
 * region step, the car step's chained pickers, the server check of the first two steps, and the
 * attachments step that submits the application, which the loan list and viewer then show. Each
 * screen is built on its own from the Intent the previous one started, and results are fed back
 * with receiveResult or callOnActivityResult. Later steps read drafts that earlier steps save
 * through SimpleConfig, so tests seed those drafts directly instead of filling in every form.
 * signIn() runs before each test: it resets MyApplication.close, sets the located city and logs in
 * PHONE4.
 */
package com.galrivo.xc.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.activity.AddressActivity;
import com.galrivo.xc.ui.car.activity.FullImgActivity;
import com.galrivo.xc.ui.home.activity.AllstoresActivity;
import com.galrivo.xc.ui.order.OrderActivity;
import com.galrivo.xc.ui.user.activity.MyLoanActivity;
import com.galrivo.xc.ui.user.apply.ApplyTableActivity;
import com.galrivo.xc.ui.user.apply.ApplyTableFourActivity;
import com.galrivo.xc.ui.user.apply.ApplyTableOneActivity;
import com.galrivo.xc.ui.user.apply.ApplyTableThreeActivity;
import com.galrivo.xc.ui.user.apply.ApplyTableTwoActivity;
import com.galrivo.xc.ui.user.apply.CheckContractActivity;
import com.galrivo.xc.ui.user.apply.data.ApplyFirstEntity;
import com.galrivo.xc.ui.user.apply.data.ApplyOneTableEntity;
import com.galrivo.xc.ui.user.apply.data.ApplyThreeTableEntity;
import com.galrivo.xc.ui.user.apply.data.ApplyTwoTableEntity;
import com.galrivo.xc.util.SimpleConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My loans and the loan application (store, car pickers, attachments), contract images. */
public class LoanTest extends UserTestCase {
    /**
     * Gson's fromJson(String) reads leniently, which accepts the single-quoted strings and
     * unquoted keys used in the drafts below.
     */
    private static final Gson GSON = new Gson();
    private static final String NEW_USER = "13800000009";

    @Before
    public void signIn() {
        // Reset before each test, and again before the loan list is rebuilt in the attachments
        // test.
        MyApplication.close = false;
        SimpleConfig.setParam(RuntimeEnvironment.getApplication(), "locationCityCode", "110100");
        SimpleConfig.setParam(RuntimeEnvironment.getApplication(), "locationCityName", "北京");
        login(PHONE4);
    }

    /**
     * Robolectric's record of the most recently shown popup; popupReady compares it by identity
     * before and after a tap.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a picker field and chooses item `index` of the list popup it opens. */
    private static void pick(Activity screen, int field, int index) {
        // The click must open a popup that contains a listView, or the next line throws a
        // NullPointerException.
        click(screen, field);
        ListView list = popup().getContentView().findViewById(R.id.listView);
        // Passes no row view and uses the index as both the position and the id.
        list.performItemClick(null, index, index);
        // frame() runs after the pick and before the caller checks the screen.
        frame();
    }

    /** Picks the first store AllstoresActivity lists for the screen's region. */
    private static void pickStore(ApplyTableActivity apply) {
        // The store row opens AllstoresActivity for a result, and the request is taken from the
        // shadow so that screen can be built here.
        click(apply, R.id.rl_apply_store);
        ShadowActivity.IntentForResult request = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(AllstoresActivity.class.getName(), request.intent.getComponent().getClassName());
        AllstoresActivity stores = Robolectric.buildActivity(AllstoresActivity.class, request.intent).setup().get();
        // Marks apply as the caller, as a real for-result start would.
        shadowOf(stores).setCallingActivity(apply.getComponentName());
        RecyclerView list = view(stores, R.id.recycleView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        // The store screen's recorded result code and Intent go back to apply as if that screen
        // had finished.
        shadowOf(apply).receiveResult(request.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
    }

    @Test
    public void emptyLoanListStartsAnApplicationWithAStoreOfTheChosenRegion() {
        // A user without applications.
        if (server.store().user(NEW_USER) == null) {
            JsonObject user = new JsonObject();
            user.addProperty("telphone", NEW_USER);
            user.addProperty("nickname", "新用户");
            server.store().table("users").add(user);
        }
        login(NEW_USER);
        MyLoanActivity loans = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
        // Waits for the empty view to be inflated before reading its text.
        waitFor(() -> loans.findViewById(R.id.tvBtnNull) != null);
        assertEquals("暂无贷款记录", text(loans, R.id.tvTextNull));
        click(loans, R.id.tvBtnNull);
        Intent applyIntent = started(loans, ApplyTableActivity.class);
        ApplyTableActivity apply = Robolectric.buildActivity(ApplyTableActivity.class, applyIntent).setup().get();

        pickStore(apply);
        assertEquals("畅行朝阳店", text(apply, R.id.tv_apply_storeName));
        // Another region drops the store chosen for the old one.
        click(apply, R.id.rl_apply_region);
        ShadowActivity.IntentForResult region = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), region.intent.getComponent().getClassName());
        // Answers the region picker as AddressActivity would, with a new city id and name.
        shadowOf(apply).receiveResult(region.intent, Activity.RESULT_OK,
                new Intent().putExtra("cityId", "440300").putExtra("cityName", "深圳"));
        // Changing the region empties the store name, so submit is refused until a store of the
        // new region is picked.
        assertEquals("", text(apply, R.id.tv_apply_storeName));
        click(apply, R.id.tv_apply_submit);
        assertEquals("门店不能为空", ShadowToast.getTextOfLatestToast());

        pickStore(apply);
        assertEquals("畅行深圳南山店", text(apply, R.id.tv_apply_storeName));
        // The pickers' starts stay queued beside their for-result entries.
        shadowOf(apply).clearNextStartedActivities();
        click(apply, R.id.tv_apply_submit);
        // peek rather than get, so that started() below can still take the Intent.
        waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null);
        started(apply, ApplyTableOneActivity.class);
        // The step saves its draft under this key; store 303 is the one picked for region 440300.
        ApplyFirstEntity saved = (ApplyFirstEntity) SimpleConfig.getBean(apply, "ApplyTableActivity");
        assertEquals("303", saved.getStoreId());
    }

    @Test
    public void carStepFillsTheCarFromBrandModelPlateAndPackage() {
        // Uses the same flag values as draftsOfTheFirstSteps, with the car draft key cleared.
        SimpleConfig.setParam(RuntimeEnvironment.getApplication(), "chakan", 0);
        SimpleConfig.setParam(RuntimeEnvironment.getApplication(), "applyloan", true);
        SimpleConfig.setParam(RuntimeEnvironment.getApplication(), "ApplyThreeTableEntity", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyTableThreeActivity.class)
                .putExtra("marriageStatus", "1");
        ApplyTableThreeActivity three = Robolectric.buildActivity(ApplyTableThreeActivity.class, intent).setup().get();
        // Each picker is waited on before it is tapped, because its list loads from the server
        // after the previous choice.
        waitFor(() -> view(three, R.id.et_three_brand_name).isEnabled());
        pick(three, R.id.et_three_brand_name, 2);   // 大众 (brand 3)
        waitFor(() -> view(three, R.id.tv_three_car_type).isEnabled());
        pick(three, R.id.tv_three_car_type, 0);     // 朗逸 (series 31)
        // The plate and package fields give no enabled state to wait on, so popupReady keeps
        // tapping until a list popup opens.
        waitFor(() -> popupReady(three, R.id.tv_three_car_idno));
        pick(three, R.id.tv_three_car_idno, 0);
        // Picking a plate fills colour, displacement and plate region; the wait is on the colour,
        // and the other two are then checked as already set.
        waitFor(() -> "白色".equals(text(three, R.id.tv_three_car_color)));
        assertEquals("1.5L", text(three, R.id.tv_three_car_pailiang));
        assertEquals("京", text(three, R.id.et_three_id_address));
        waitFor(() -> popupReady(three, R.id.tv_three_taocan_type));
        pick(three, R.id.tv_three_taocan_type, 0);
        waitFor(() -> "三年低首付".equals(text(three, R.id.tv_three_taocan_type)));
        // The chosen package fills the down payment, the monthly payment and the deposit.
        assertEquals("24380", text(three, R.id.et_three_perprice));
        assertEquals("3280", text(three, R.id.et_three_monthprice));
        assertEquals("2000", text(three, R.id.et_three_baozhengjin));
    }

    /** Whether tapping the field opens a new list popup. */
    private static boolean popupReady(Activity screen, int field) {
        // Compared by identity: a tap that shows the same popup, or none at all, counts as not
        // ready.
        PopupWindow before = popup();
        view(screen, field).performClick();
        PopupWindow after = popup();
        if (after != null && after != before) {
            // Dismissed so that the real pick which follows opens a fresh popup.
            after.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Writes the file name as the file's content into the cache directory and returns a file Uri;
     * the bytes are not a real image.
     */
    private static Uri photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return Uri.fromFile(file);
    }

    /** The drafts steps 0-3 leave behind for the attachments step, of an unmarried applicant (no spouse contact). */
    private static void draftsOfTheFirstSteps() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        SimpleConfig.setParam(app, "chakan", 0);
        SimpleConfig.setParam(app, "applyloan", true);
        SimpleConfig.setParam(app, "orderid", "");
        SimpleConfig.setParam(app, "ordercontractid", "");
        SimpleConfig.setParam(app, "ApplyFourTableEntity", "");
        ApplyFirstEntity first = new ApplyFirstEntity();
        first.setStoreId("301");
        first.setStoreName("畅行朝阳店");
        SimpleConfig.setBean(app, "ApplyTableActivity", first);
        SimpleConfig.setBean(app, "ApplyOneTableEntity", GSON.fromJson("{username:'赵六',idCard:'110105199505050016',"
                + "telphone:'13800000004',telphoneServicePassword:'1234',email:'z6@example.com',sex:'2',age:'1995-05-05',"
                + "marriageStatus:'2',childNum:'2',schildNum:'1-2',customerSource:'1',province:'110000',city:'110100',"
                + "region:'110105',address:'建国路1号',bank:'ICBC',bankCard:'6222000000000000',houseState:'3',houseRent:'3000',"
                + "carState:'1',education:'本科',educationId:'3',dpid:'440000',dcid:'440300',drid:'440305',"
                + "ddetialaddress:'科技园2号',ddetialaddresstext:'广东省深圳市南山区'}", ApplyOneTableEntity.class));
        SimpleConfig.setBean(app, "ApplyTwoTableEntity", GSON.fromJson("{companyName:'六六科技',province:'440000',"
                + "city:'440300',region:'440305',companyAddress:'科技园3号',companyType:'2',companyPhone:'0755 1234567',"
                + "position:'工程师',workTime:'3',monthIncome:'2',socialSecurity:'1'}", ApplyTwoTableEntity.class));
        // Contacts are saved as a JSON array string through setParam, not through setBean.
        SimpleConfig.setParam(app, "linkEntity", "[{name:'赵一',residence:'深圳',telphone:'13900000001',isKnow:'1'},"
                + "{name:'赵二',relationship:'父亲',telphone:'13900000002',isKnow:'1'},"
                + "{name:'赵三',relationship:'同事',telphone:'13900000003',isKnow:'0'},"
                + "{name:'赵四',relationship:'朋友',telphone:'13900000004',isKnow:'0'}]");
        // The money fields match what the car step test picks: 24380 down payment, 3280 monthly
        // and 2000 deposit.
        SimpleConfig.setBean(app, "ApplyThreeTableEntity", GSON.fromJson("{carBrand:'大众',carModel:'朗逸',"
                + "plateNum:'朗逸 1.5L 自动舒适版',carDisplacement:'1.5L',carColor:'白色',limitCardStatus:'2',cardAddress:'京',"
                + "carConfigure:'豪华版',carVersion:'1',insuranceTime:'1',insuranceType:'1,1,1,-1,-1,1',serviceModel:'到店',"
                + "setMenu:'三年低首付',depositMoney:'2000',downPayment:'24380',monthPayment:'3280',carUse:'家用',periods:'36',"
                + "channelName:'直营',brandId:'3',modelId:'31',plateId:'1',pakeageId:'1'}", ApplyThreeTableEntity.class));
    }

    @Test
    public void draftedStepsOneAndTwoAreCheckedByTheServerBeforeTheCarStep() {
        draftsOfTheFirstSteps();
        StringBuilder contacts = new StringBuilder();
        // Each row gives a contact name and one further field, which are written into the flat
        // linkmanList keys.
        String[][] rows = {{"赵一", "residence:'深圳'"}, {"赵二", "relationship:'父亲'"}, {"赵三", "relationship:'同事'"}, {"赵四", "relationship:'朋友'"}};
        for (int i = 0; i < rows.length; i++) {
            // For i = 0 this appends name, residence, telphone 13900000001 and both isKnow fields
            // under the linkmanList0 prefix; the phones run from 13900000001 to 13900000004.
            contacts.append(",linkmanList").append(i).append("name:'").append(rows[i][0]).append("',linkmanList").append(i)
                    .append(rows[i][1]).append(",linkmanList").append(i).append("telphone:'1390000000").append(i + 1)
                    .append("',linkmanList").append(i).append("isKnow:'知晓',slinkmanList").append(i).append("isKnow:'0'");
        }
        // Replaces the step-two draft so that workTime is a date and the contacts sit in the flat
        // fields built above.
        SimpleConfig.setBean(RuntimeEnvironment.getApplication(), "ApplyTwoTableEntity", GSON.fromJson("{companyName:'六六科技',"
                + "province:'440000',city:'440300',region:'440305',companyAddress:'科技园3号',companyType:'2',"
                + "companyPhone:'0755 1234567',position:'工程师',workTime:'2020-01-01',monthIncome:'2',socialSecurity:'1'"
                + contacts + "}", ApplyTwoTableEntity.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyTableOneActivity.class)
                .putExtra("marriageStatus", "2");
        ApplyTableOneActivity one = Robolectric.buildActivity(ApplyTableOneActivity.class, intent).setup().get();
        // Step one submits its draft, and the next step is expected to start only after the server
        // check has answered.
        click(one, R.id.tv_one_next);
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        ApplyTableTwoActivity two = Robolectric.buildActivity(ApplyTableTwoActivity.class,
                started(one, ApplyTableTwoActivity.class)).setup().get();
        click(two, R.id.tv_one_next);
        waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        // marriageStatus is passed from step to step as an extra.
        assertEquals("2", started(two, ApplyTableThreeActivity.class).getStringExtra("marriageStatus"));
    }

    @Test
    public void attachmentsSubmitTheApplicationWhichTheLoanListThenShows() throws IOException {
        draftsOfTheFirstSteps();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyTableFourActivity.class)
                .putExtra("marriageStatus", "2");
        ApplyTableFourActivity four = Robolectric.buildActivity(ApplyTableFourActivity.class, intent).setup().get();
        // The four ID photos (album results of requests 1025-1028), then the nine attachment groups.
        for (int request = 1025; request <= 1028; request++) {
            // Each ID photo comes back as an album result that carries only a file Uri.
            shadowOf(four).callOnActivityResult(request, Activity.RESULT_OK,
                    new Intent().setData(photo("id" + request + ".jpg")));
        }
        // The request codes for the nine attachment groups, each fed one photo.
        int[] groups = {105, 106, 107, 108, 109, 211, 212, 213, 214};
        for (int group : groups) {
            ArrayList<LocalMedia> picked = new ArrayList<>();
            LocalMedia media = new LocalMedia();
            media.setPath(photo("g" + group + ".jpg").getPath());
            // The compress path equals the original path, and the media is marked as compressed.
            media.setCompressPath(media.getPath());
            media.setCompressed(true);
            media.setPictureType("image/jpeg");
            picked.add(media);
            shadowOf(four).callOnActivityResult(group, Activity.RESULT_OK, new Intent().putExtra("picture.result", picked));
        }
        RecyclerView otherGroup = view(four, R.id.recycleView9);
        // Two items: the one photo plus the add cell.
        waitFor(() -> otherGroup.getAdapter().getItemCount() == 2);   // the photo and the "+" cell

        // Until every upload has answered, the form names the missing attachment instead of sending.
        waitFor(() -> {
            // Toasts are counted before and after a tap. A new toast means a missing attachment
            // was named, so the wait taps again; no new toast means the form went on to submit.
            int toasts = ShadowToast.shownToastCount();
            view(four, R.id.tv_four_next).performClick();
            return ShadowToast.shownToastCount() == toasts;
        });
        waitFor(four::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        started(four, OrderActivity.class);
        JsonObject entry = null;
        for (JsonObject e : server.store().table("loanEntries")) {
            // The loop keeps the last matching entry, so the newest entry added for PHONE4 wins.
            if (PHONE4.equals(e.get("loginName").getAsString())) entry = e;
        }
        assertNotNull(entry);
        JsonObject base = entry.getAsJsonObject("userEntryBase");
        // The expected values come from the step-one draft: province 110000 from its province
        // field, and householdProvince 440000 and the address from its dpid and ddetialaddress
        // fields.
        assertEquals("110000", base.get("province").getAsString());
        assertEquals("440000", base.get("householdProvince").getAsString());
        assertEquals("科技园2号", base.get("householdAddress").getAsString());
        assertEquals("301", entry.get("storeId").getAsString());
        String orderId = entry.get("orderId").getAsString();

        // The list shows it; opening it loads the stored application for viewing.
        MyApplication.close = false;
        MyLoanActivity loans = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
        RecyclerView rows = view(loans, R.id.loan_ry);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        // The down payment of 24380 is shown in units of 10,000: 24380 / 10000 = 2.438, which
        // shows to two decimals as 2.44.
        assertEquals("首付:2.44万", ((TextView) row(rows, 0).findViewById(R.id.tvloanshoufu)).getText().toString());
        row(rows, 0).performClick();
        Intent view = started(loans, ApplyTableActivity.class);
        // The list row opens the stored application by its orderId for viewing.
        assertEquals(orderId, view.getStringExtra("orderid"));
        ApplyTableActivity apply = Robolectric.buildActivity(ApplyTableActivity.class, view).setup().get();
        waitFor(() -> "畅行朝阳店".equals(text(apply, R.id.tv_apply_storeName)));
        click(apply, R.id.tv_apply_submit);
        ApplyTableOneActivity one = Robolectric.buildActivity(ApplyTableOneActivity.class,
                started(apply, ApplyTableOneActivity.class)).setup().get();
        // The stored child-count range and house state are expected to come back into step one.
        assertEquals("1-2", text(one, R.id.tv_one_children));
        waitFor(() -> "租房".equals(text(one, R.id.tv_one_home_status)));

        // Contract images of the application.
        entry.addProperty("contractImages", server.baseUrl() + "img/c1.png," + server.baseUrl() + "img/c2.png");
        // contractImages was set on the stored entry as two comma-joined URLs, so the viewer
        // should list two images.
        Intent contractIntent = new Intent(RuntimeEnvironment.getApplication(), CheckContractActivity.class)
                .putExtra("orderid", orderId).putExtra("title", "合同审核通过");
        CheckContractActivity contract = Robolectric.buildActivity(CheckContractActivity.class, contractIntent).setup().get();
        RecyclerView images = view(contract, R.id.recycleView1);
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        row(images, 1).performClick();
        Intent full = started(contract, FullImgActivity.class);
        // Tapping the second image passes its index, 1, together with the full list of both URLs.
        assertEquals(1, full.getIntExtra("position", -1));
        assertEquals(2, full.getStringArrayListExtra("imgs").size());
    }
}
