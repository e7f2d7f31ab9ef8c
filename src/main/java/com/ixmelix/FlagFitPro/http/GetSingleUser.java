package com.ixmelix.FlagFitPro.http;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.bean.SingleUserInfo;
import com.ixmelix.FlagFitPro.bean.UserInfoBean;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Reads the logged-in user's profile (api/user/getuser) synchronously; call it off the main
 * thread.
 */
public class GetSingleUser {

    /**
     * @return one entry with the server's nickname, or an empty list when the request fails or
     * the server answers with a flag other than 1
     */
    public List<SingleUserInfo> getUser() {
        List<SingleUserInfo> infos = new ArrayList<>();
        String email = PrefUtils.getString(MyApplication.getcontext(), "user_email", "");
        String password = PrefUtils.getString(MyApplication.getcontext(), "user_password", "");
        try {
            Response<UserInfoBean> response = Service.getApiManager("POST")
                    .getUserInfo(ApiManager.getUserInfoData(email, password)).execute();
            UserInfoBean body = response.body();
            if (response.isSuccessful() && body != null && body.getFlag() == 1 && body.getRet() != null) {
                SingleUserInfo info = new SingleUserInfo();
                info.setNick(body.getRet().getNick());
                infos.add(info);
            }
        } catch (IOException | RuntimeException e) {
            MyApplication.LogE("GetSingleUser--" + e);
        }
        return infos;
    }
}
