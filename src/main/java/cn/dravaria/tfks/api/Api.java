package cn.dravaria.tfks.api;

import android.util.SparseArray;

import com.jaydenxiao.common.baseapp.BaseApplication;

import cn.dravaria.tfks.R;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services, one per host type (see HostType). Every host type is served at the base
 * URL of the string resource api_base_url.
 */
public class Api {
    private static final SparseArray<ApiService> services = new SparseArray<>();

    public static synchronized ApiService getDefault(int hostType) {
        ApiService service = services.get(hostType);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getAppContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(hostType, service);
        }
        return service;
    }
}
