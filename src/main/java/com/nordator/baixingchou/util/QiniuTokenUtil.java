/*
 * Hands an upload token to the registered listener. It reads the token from shared preferences
 * first and asks the server only when the stored value is null or empty. A fetched token is saved
 * before the listener hears of it, so later calls reuse it until the stored value is cleared, as
 * the multi-upload does before each batch. A failed request runs the base error handling and then
 * calls the listener's failure method. The listener must be set with setOnQiniuTokenGet before
 * getToken, because every path calls it.
 */
package com.nordator.baixingchou.util;

import android.content.Context;

import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.QiniuTokenBean;
import com.nordator.baixingchou.constant.SPConstant;
import com.nordator.baixingchou.http.HttpUtil;
import com.nordator.baixingchou.http.ResponseProcess;
import com.nordator.mylibrary.util.SharedPreferenceUtil;

import rx.Observable;

public class QiniuTokenUtil {
    private Context context;
    private OnQiniuTokenGet onQiniuTokenGet;
    public QiniuTokenUtil(Context context) {
        this.context=context;
    }
    public void getToken(){
        String token_qn = SharedPreferenceUtil.getSharedStringData(context, SPConstant.QINIU_TOKEN);
        if(token_qn==null||token_qn.equals("")){
            Observable<BaseResponse<QiniuTokenBean>> qiniuObservable = HttpUtil.getInstance("https://app.crowdfund.example/").getApiManager().getQiniuToken("");
            QiniuTokenPorcess tokenPorcess=new QiniuTokenPorcess(context) {
                @Override
                public void onResult(Object data) {
                    QiniuTokenBean qiniuInfo= (QiniuTokenBean) data;
                    String token_qn=qiniuInfo.getToken();
                    SharedPreferenceUtil.setSharedStringData(context, SPConstant.QINIU_TOKEN,token_qn);
                    onQiniuTokenGet.onQiniuTokenGet(token_qn);
                }

                @Override
                public void onResultError(Throwable e, int errorCode, Object errorData) {
                    super.onResultError(e, errorCode, errorData);
                    onQiniuTokenGet.onQiniuTokenFailed();
                }
            };
            tokenPorcess.processResult(qiniuObservable);
        }else{
            // A stored token reaches the listener directly, inside this call, while a fetched one
            // reaches it only through onResult once the request returns.
            onQiniuTokenGet.onQiniuTokenGet(token_qn);
        }
    }
    abstract class QiniuTokenPorcess extends ResponseProcess{

        public QiniuTokenPorcess(Context myActivity) {
            this(myActivity, true);
        }

        public QiniuTokenPorcess(Context myActivity, boolean hasPreDoOnSubscibe) {
            super(myActivity, true);
        }

    }
    public void setOnQiniuTokenGet(OnQiniuTokenGet listenner){
        onQiniuTokenGet=listenner;
    }
    public interface  OnQiniuTokenGet{
        void onQiniuTokenGet(String tokenqn);

        void onQiniuTokenFailed();
    }
}
