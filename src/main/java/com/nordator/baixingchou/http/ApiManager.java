/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, grouped into system,
 * user, member, project and withdraw sections. Each method returns an RxJava Observable wrapping a
 * BaseResponse around a payload bean, so a request only runs once something subscribes to it.
 * Almost every call after login sends the same userToken form field, and project calls identify
 * their project by an itemId string. Several endpoints come in read and write pairs on the same
 * itemId: getEdit and setEdit, getVerify and setVerify, and getPayee and setPayee. The
 * image-carrying calls send each image both as a URL-like field and as a matching Keys field, both
 * passed through as plain strings.
 */
package com.nordator.baixingchou.http;

import com.nordator.baixingchou.bean.BaseResponse;
import com.nordator.baixingchou.bean.IndexBean;
import com.nordator.baixingchou.bean.LoginInfo;
import com.nordator.baixingchou.bean.ModifyUserBean;
import com.nordator.baixingchou.bean.MyProjectBean;
import com.nordator.baixingchou.bean.PayeeBean;
import com.nordator.baixingchou.bean.PingBean;
import com.nordator.baixingchou.bean.ProjectDetailBean;
import com.nordator.baixingchou.bean.ProjectEditBean;
import com.nordator.baixingchou.bean.ProjectIdBean;
import com.nordator.baixingchou.bean.ProveListBean;
import com.nordator.baixingchou.bean.QiniuTokenBean;
import com.nordator.baixingchou.bean.SupportResponseBean;
import com.nordator.baixingchou.bean.VerifyBean;
import com.nordator.baixingchou.bean.WithdrawBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiManager {
    //接口请求基地址
    String BASE_URL = "https://app.fundraise.example/";
    /**
     * Interface constants are implicitly public static final. Retrofit requires a base URL that
     * ends in "/", and all three here do. The request paths below have no leading slash, so each
     * is appended to whichever base the Retrofit builder is given; for example, "project/show" on
     * BASE_URL resolves to BASE_URL followed by project/show. WX_URL is a separate host for WeChat
     * token requests, and none of the methods below carry a full URL that would override the base.
     */
    String BASE_URL2="https://appapi.fundraise.example/";
    //微信获取AccessToken地址
    String WX_URL = "https://api.weixin.qq.com/sns/";

    /**
     * -----------------------------system 模块--------------------------------
     **/

    /**
     * 首页信息获取
     *
     *
     * @return
     */
    @GET("system/appindex")
    Observable<BaseResponse<IndexBean>> getIndexInfo();


    /**
     * 获取七牛Token
     *
     * @param noMeans
     * @return
     */
    @FormUrlEncoded
    @POST("ext/getQiniuAccessToken")
    Observable<BaseResponse<QiniuTokenBean>> getQiniuToken(@Field("noMeans") String noMeans);

    /**
     * 发送短信请求获取验证码
     * @param userPhone
     * @param smsType
     * @return
     */
    @FormUrlEncoded
    @POST("ext/sendsms")
    Observable<BaseResponse<String>> sendSms(@Field("userPhone") String userPhone,
                                             @Field("smsType") String smsType);

    /**
     * 启动页接口
     * @param clientVer
     * @param userToken
     * @return
     */
    @FormUrlEncoded
    @POST("system/ping")
    Observable<BaseResponse<PingBean>> pingInfo(@Field("clientVer") String clientVer,
                                                @Field("userToken") String userToken);

    /**
     * -----------------------------user 模块--------------------------------
     **/

    /**
     * 密码登录接口
     *
     * @param userPhone
     * @param userPassword
     * @return
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<LoginInfo>> login(@Field("userPhone") String userPhone,
                                              @Field("userPassword") String userPassword);

    /**
     * 注册接口
     * @param userPhone
     * @param userPassword
     * @param smsCaptcha
     * @return
     */

    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<String>> regist(@Field("userPhone") String userPhone,
                                              @Field("userPassword") String userPassword,
                                              @Field("smsCaptcha") String smsCaptcha);

    /**
     * 微信登录接口
     * @param accessToken
     * @param openId
     * @param salt
     * @return
     */
    @FormUrlEncoded
    @POST("user/wechat")
    Observable<BaseResponse<LoginInfo>> wechatLogin(@Field("accessToken") String accessToken,
                                                    @Field("openId") String openId,
                                                    @Field("salt") String salt);


    /**
     * 获取用户发起的项目
     * @param userToken
     * @return
     */
    @FormUrlEncoded
    @POST("member/myProjects")
    Observable<BaseResponse<MyProjectBean>> getMyProject(@Field("userToken") String userToken);

    /**
     * -----------------------------member 模块--------------------------------
     **/

    /**
     * 更新会员信息接口
     * @param userToken
     * @param userNickname
     * @param userSex
     * @param userPhone
     * @param userAvatar
     * @return
     */
    @FormUrlEncoded
    @POST("member/editInfo")
    Observable<BaseResponse<ModifyUserBean>> modifyUserInfo(@Field("userToken") String userToken,
                                                            @Field("userNickname") String userNickname,
                                                            @Field("userSex") String userSex,
                                                            @Field("userPhone") String userPhone,
                                                            @Field("userAvatar") String userAvatar);

    /**
     * -----------------------------------project 模块-------------------------------------
     **/

    /**
     * 项目创建前检查
     * @param userToken
     * @return
     */
    @FormUrlEncoded
    @POST("project/createCheck")
    Observable<BaseResponse<ProjectIdBean>> chechPublish(@Field("userToken") String userToken);

    /**
     * 创建项目
     * @param userToken
     * @param target
     * @param longtime
     * @param title
     * @param content
     * @param from
     * @param imgKeys
     * @return
     */
    @FormUrlEncoded
    @POST("project/create")
    Observable<BaseResponse<ProjectIdBean>> createProject(@Field("userToken") String userToken,
                                                          @Field("target") int target,
                                                          @Field("longtime") int longtime,
                                                          @Field("title") String title,
                                                          @Field("content") String content,
                                                          @Field("from") String from,
                                                          @Field("imgKeys") String imgKeys);

    /**
     * 获取提交的审核资料内容
     * @param userToken
     * @param itemId
     * @return
     */
    @FormUrlEncoded
    @POST("project/getVerify")
    Observable<BaseResponse<VerifyBean>> getVerify(@Field("userToken") String userToken,
                                                   @Field("itemId") String itemId);

    /**
     * 项目进度发布
     */
    @FormUrlEncoded
    @POST("project/timeline")
    Observable<BaseResponse<ProjectIdBean>> publishTimeline(@Field("userToken") String userToken,
                                                            @Field("itemId") String itemId,
                                                            @Field("content") String content,
                                                            @Field("imgKeys") String imgKeys);

    /**
     * 项目浏览
     * @param userToken
     * @param itemId
     * @return
     */
    @FormUrlEncoded
    @POST("project/show")
    Observable<BaseResponse<ProjectDetailBean>> getProjectDetail(@Field("userToken") String userToken,
                                                                 @Field("itemId") String itemId);


    /**
     * 项目浏览-支持者
     * @param userToken
     * @param itemId
     * @param nexttime
     * @return
     */
    @FormUrlEncoded
    @POST("project/supportList")
    Observable<BaseResponse<SupportResponseBean>> getSupportList(@Field("userToken") String userToken,
                                                                 @Field("itemId") String itemId,
                                                                 @Field("nexttime") String nexttime);

    /**
     *项目浏览-查看证明
     */

    @FormUrlEncoded
    @POST("project/proveList")
    Observable<BaseResponse<ProveListBean>> getProveList(@Field("userToken") String userToken,
                                                         @Field("itemId") String itemId,
                                                         @Field("nexttime")String nexttime);
    /**
     * 项目浏览 - 提交评论
     */
    @FormUrlEncoded
    @POST("project/comment")
    Observable<BaseResponse<String>> projectComment(@Field("userToken") String userToken,
                                                    @Field("supportId") int supportId,
                                                    @Field("content") String content);

    /**
     * 举报项目
     * @param userToken
     * @param itemId
     * @param content
     * @param jbName
     * @param jbId
     * @param jbRelation
     * @param jbPhone
     * @return
     */
    @FormUrlEncoded
    @POST("project/report")
    Observable<BaseResponse<String>> reportProject(@Field("userToken") String userToken,
                                                   @Field("itemId") String itemId,
                                                   @Field("content") String content,
                                                   @Field("jbName") String jbName,
                                                   @Field("jbId") String jbId,
                                                   @Field("jbRelation") String jbRelation,
                                                   @Field("jbPhone") String jbPhone);
    /**
     * 项目浏览 - 停止项目
     * @param userToken
     * @param itemId
     * @param content
     * @return
     */

    @FormUrlEncoded
    @POST("project/stop")
    Observable<BaseResponse<ProjectIdBean>> stopProject(@Field("userToken") String userToken,
                                                        @Field("itemId") String itemId,
                                                        @Field("content") String content);

    /**
     * 项目编辑之前获取内容
     */

    @FormUrlEncoded
    @POST("project/getEdit")
    Observable<BaseResponse<ProjectEditBean>> getEditProjectInfo(@Field("userToken") String userToken,
                                                                 @Field("itemId") String itemId);

    /**
     * 项目编辑设置内容
     */
    @FormUrlEncoded
    @POST("project/setEdit")
    Observable<BaseResponse<ProjectIdBean>> setEditProject(@Field("userToken") String userToken,
                                                           @Field("itemId") String itemId,
                                                           @Field("target") int target,
                                                           @Field("longtime") int longtime,
                                                           @Field("title") String title,
                                                           @Field("content") String content,
                                                           @Field("img") String img,
                                                           @Field("imgKeys") String imgKeys);
    /**
     * 提交项目审核资料
     * @param userToken
     * @param itemId
     * @param toName
     * @param toId
     * @param toIdImg
     * @param toIdImgKeys
     * @param disease
     * @param hpName
     * @param hpProvince
     * @param hpCity
     * @param hpCertificate
     * @param hpCertificateKeys
     * @return
     */
    @FormUrlEncoded
    @POST("project/setVerify")
    Observable<BaseResponse<ProjectIdBean>> submitVerify(@Field("userToken") String userToken,
                                                         @Field("itemId") String itemId,
                                                         @Field("toName") String toName,
                                                         @Field("toId") String toId,
                                                         @Field("toIdImg") String toIdImg,
                                                         @Field("toIdImgKeys") String toIdImgKeys,
                                                         @Field("disease") String disease,
                                                         @Field("hpName") String hpName,
                                                         @Field("hpProvince") String hpProvince,
                                                         @Field("hpCity") String hpCity,
                                                         @Field("hpCertificate") String hpCertificate,
                                                         @Field("hpCertificateKeys") String hpCertificateKeys);

    /**
     * 项目时间轴评论
     * @param userToken
     * @param timelineId
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("project/timelineComment")
    Observable<BaseResponse<ProjectIdBean>> timelineComment(@Field("userToken") String userToken,
                                                    @Field("timelineId") int timelineId,
                                                    @Field("content") String content);

    /**
     * 删除证明图片
     */
    @FormUrlEncoded
    @POST("project/delProve")
    Observable<BaseResponse<String>> delProveList(@Field("userToken") String userToken,
                                                  @Field("proveId") String proveId);
    /**
     * -----------------------------------withdraw 模块-------------------------------------
     */

    /**
     * 获取申请提现的人员资料
     * @param userToken
     * @param itemId
     * @return
     */
    @FormUrlEncoded
    @POST("withdraw/getPayee")
    Observable<BaseResponse<PayeeBean>> getPayee(@Field("userToken") String userToken,
                                                        @Field("itemId") String itemId);

    /**
     * 设置申请提现人员资料
     */
    @FormUrlEncoded
    @POST("withdraw/setPayee")
    Observable<BaseResponse<ProjectIdBean>> setPayee(@Field("userToken") String userToken,
                                                     @Field("itemId") String itemId,
                                                     @Field("rcName") String rcName,
                                                     @Field("rcId") String rcId,
                                                     @Field("rcPhone") String rcPhone,
                                                     @Field("rcRelation") String rcRelation,
                                                     @Field("rcIdImg") String rcIdImg,
                                                     @Field("rcMarryImg") String rcMarryImg,
                                                     @Field("rcFamilyImg1") String rcFamilyImg1,
                                                     @Field("rcFamilyImg2") String rcFamilyImg2,
                                                     @Field("rcIdImgKeys") String rcIdImgKeys,
                                                     @Field("rcMarryImgKeys") String rcMarryImgKeys,
                                                     @Field("rcFamilyImgKey1") String rcFamilyImgKey1,
                                                     @Field("rcFamilyImgKey2") String rcFamilyImgKey2,
                                                     @Field("bankName") String bankName,
                                                     @Field("bankProvince") String bankProvince,
                                                     @Field("bankCity") String bankCity,
                                                     @Field("bankUser") String bankUser,
                                                     @Field("bankNumber") String bankNumber);

    /**
     * applyWithdraw
     */
    @FormUrlEncoded
    @POST("withdraw/apply")
    Observable<BaseResponse<WithdrawBean>> applyWithdraw(@Field("userToken") String userToken,
                                                         @Field("itemId") String itemId);

}
