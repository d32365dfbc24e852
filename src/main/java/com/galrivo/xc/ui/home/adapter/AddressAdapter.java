/*
 * Lists city groups, each with its key as a title and a nested list of its cities. Tapping a city
 * passes the city's name to the detail adapter and its id to the car controller.
 */
package com.galrivo.xc.ui.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.CityEntity;
import com.galrivo.xc.ui.car.CarController;

public class AddressAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {
    private CarController mCarController;
    private AddressDetailAdapter mAddressDetailAdapter;
    public AddressAdapter(CarController CarController, AddressDetailAdapter addressDetailAdapter) {
        super(R.layout.item_address);
        mCarController = CarController;
        this.mAddressDetailAdapter=addressDetailAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        helper.setText(R.id.tv_title, item.key);
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous group's cities.
        StringAdapter adapter=new StringAdapter();
        RecyclerView recyclerView = helper.getView(R.id.rv_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.cityList);
        adapter.setOnItemClickListener((adapter1, view, position) ->{
                CityEntity.CityListBean bean= (CityEntity.CityListBean) adapter1.getData().get(position);
                // The title is set before the controller call, so the detail adapter already holds
                // the chosen city name when getAddress runs.
                mAddressDetailAdapter.setTitle(bean.cityCh);
                 mCarController.getAddress(bean.id);
        } );
    }

}
