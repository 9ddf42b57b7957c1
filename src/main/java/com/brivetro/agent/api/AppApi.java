package com.brivetro.agent.api;

import com.brivetro.agent.module.JsonResponse;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.auth.bean.ResetPwdResponse;
import com.brivetro.agent.module.auth.bean.VericodeResponse;
import com.brivetro.agent.module.common.bean.UploadTokenResponse;
import com.brivetro.agent.module.index.bean.AgentCenterResponse;
import com.brivetro.agent.module.index.bean.AgentShopsResponse;
import com.brivetro.agent.module.index.bean.AgentWithdrawResponse;
import com.brivetro.agent.module.index.bean.CityAreasResponse;
import com.brivetro.agent.module.index.bean.CommunitiesResponse;
import com.brivetro.agent.module.index.bean.IshavapwdResponse;
import com.brivetro.agent.module.index.bean.NewTradesResponse;
import com.brivetro.agent.module.index.bean.TipoffResponse;
import com.brivetro.agent.module.index.bean.TradeAmountResponse;
import com.brivetro.agent.module.index.bean.TradeCheckingResponse;
import com.brivetro.agent.module.index.bean.TradeDetailResponse;
import com.brivetro.agent.module.index.bean.UpdateResponse;
import com.brivetro.agent.module.index.bean.UploadImgResponse;
import com.brivetro.agent.module.index.bean.UsersResponse;
import com.brivetro.agent.module.message.bean.MessageResponse;
import com.brivetro.agent.module.setting.bean.BindListResponse;
import com.brivetro.agent.module.setting.bean.CheckPwdResponse;
import com.brivetro.agent.module.setting.bean.WeChatBindInfoResponse;
import com.brivetro.agent.module.setting.bean.WithdrawDetailResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The interface App api.
 */
public interface AppApi {

    /**
     * Login call.
     *
     * @param phone the phone
     * @param pwd   the pwd
     * @return the call
     */
    @FormUrlEncoded
    @POST("/WRHAgent/agentlogin")
    Call<LoginResponse> login(@Field("phone") String phone, @Field("pwd") String pwd);

    /**
     * Gets vericode.
     *
     * @param phone the phone
     * @return the vericode
     */
    @FormUrlEncoded
    @POST("/WRHAgent/getvericode")
    Call<VericodeResponse> getVericode(@Field("phone") String phone);

    /**
     * Reset pwd call.
     *
     * @param phone      the phone
     * @param verifyCode the verify code
     * @param newPwd     the new pwd
     * @return the call
     */
    @FormUrlEncoded
    @POST("/WRHAgent/resetpwd")
    Call<ResetPwdResponse> resetPwd(@Field("phone") String phone, @Field("verifycode") String verifyCode, @Field("newpwd") String newPwd);

    /**
     * Agent center call.
     *
     * @param agentid    the agentid
     * @param token      the token
     * @param channel    the channel
     * @param agentlevel the agentlevel
     * @return the call
     */
    @FormUrlEncoded
    @POST("/WRHAgent/agentcenter")
    Call<AgentCenterResponse> agentCenter(@Field("agentid") int agentid, @Field("token") String token,
                                          @Field("channel") int channel, @Field("agentlevel") int agentlevel);

    /**
     * Order trade call.
     *
     * @param agentid the agentid
     * @param token   the token
     * @param channel the channel
     * @param month   the month
     * @return the call
     */
    @FormUrlEncoded
    @POST("/WRHAgent/ordertrade")
    Call<TradeAmountResponse> orderTrade(@Field("agentid") int agentid, @Field("token") String token,
                                         @Field("channel") int channel, @Field("month") String month);

    /**
     * Tone trade amount call.
     *
     * @param agentid   the agentid
     * @param token     the token
     * @param channel   the channel
     * @param areaid    the areaid
     * @param type      the type
     * @param pageNo    the page no
     * @param page_size the page size
     * @return the call
     */
    @FormUrlEncoded
    @POST("/WRHAgent/tonetrade")
    Call<TradeAmountResponse> getToneTradeAmount(@Field("agentid") int agentid, @Field("token") String token,
                                                 @Field("channel") int channel, @Field("areaid") int areaid, @Field("type") int type,
                                                 @Field("pageno") int pageNo, @Field("pagesize") int page_size);

    /**
     * City trade amount call.
     *
     * @param agentid   the agentid
     * @param token     the token
     * @param channel   the channel
     * @param areaid    the areaid
     * @param type      the type
     * @param pageNo    the page no
     * @param page_size the page size
     * @return the call
     */
    @FormUrlEncoded
    @POST("/WRHAgent/citytrade")
    Call<TradeAmountResponse> getCityTradeAmount(@Field("agentid") int agentid, @Field("token") String token,
                                                 @Field("channel") int channel, @Field("areaid") int areaid, @Field("type") int type,
                                                 @Field("pageno") int pageNo, @Field("pagesize") int page_size);

    /**
     * Community trade amount call.
     *
     * @param agentid   the agentid
     * @param token     the token
     * @param channel   the channel
     * @param communityid    the communityid
     * @param type      the type
     * @param pageNo    the page no
     * @param page_size the page size
     * @return the call
     */
    @FormUrlEncoded
    @POST("/WRHAgent/commnuitytrade")
    Call<TradeAmountResponse> getCommunityTradeAmount(@Field("agentid") int agentid, @Field("token") String token,
                                                 @Field("channel") int channel, @Field("areaid") int communityid, @Field("type") int type,
                                                 @Field("pageno") int pageNo, @Field("pagesize") int page_size);

    /**
     * Shop trade amount call.
     *
     * @param agentid   the agentid
     * @param token     the token
     * @param channel   the channel
     * @param shopid    the shop id
     * @param type      the type
     * @param pageNo    the page no
     * @param page_size the page size
     * @return the call
     */
    @FormUrlEncoded
    @POST("/WRHAgent/shoptrade")
    Call<TradeAmountResponse> getShopTradeAmount(@Field("agentid") int agentid, @Field("token") String token,
                                                 @Field("channel") int channel, @Field("shopid") int shopid, @Field("type") int type,
                                                 @Field("pageno") int pageNo, @Field("pagesize") int page_size);

    /**
     * Gets multi areas.
     *
     * @param agentid the agentid
     * @param token   the token
     * @param pid     the pid
     * @param con     the con
     * @return the multi areas
     */
    @FormUrlEncoded
    @POST("/WRHAgent/getchildcode")
    Call<CityAreasResponse> getMultiAreas(@Field("agentid") int agentid, @Field("token") String token,
                                          @Field("pid") int pid, @Field("con") String con);

    /**
     * Gets new assets.
     *
     * @param agentid the agentid
     * @param token   the token
     * @param channel the channel
     * @param month   the month
     * @param pageNo  the page no
     * @param pageSize the page size
     * @return the new assets
     */
    @GET("/WRHAgent/app/asset")
    Call<NewTradesResponse> getNewAssets(@Query("agentid") int agentid, @Query("token") String token,
                                     @Query("channel") int channel, @Query("month") String month,
                                     @Query("pageno") int pageNo, @Query("pagesize") int pageSize);

    /**
     * Gets assets.
     *
     * @param agentid   the agentid
     * @param token     the token
     * @param channel   the channel
     * @param month     the month
     * @param pageNo    the page no
     * @param pageSize the page size
     * @param type      the type
     * @return the assets
     */
    @FormUrlEncoded
    @POST("/WRHAgent/asset")
    Call<TradeDetailResponse> getAssets(@Field("agentid") int agentid, @Field("token") String token,
                                        @Field("channel") int channel, @Field("month") String month,
                                        @Field("pageno") int pageNo, @Field("pagesize") int pageSize,
                                        @Field("type") int type);

    /**
     * Gets checking.
     *
     * @param agentid the agentid
     * @param token   the token
     * @return the checking
     */
    @GET("/WRHAgent/app/assetchecking")
    Call<TradeCheckingResponse> getChecking(@Query("agentid") int agentid, @Query("token") String token);

    /**
     * Gets communities.
     *
     * @param agentid   the agentid
     * @param token     the token
     * @param areaid    the areaid
     * @param con       the con
     * @param pageNo    the page no
     * @param page_size the page size
     * @return the communities
     */
    @FormUrlEncoded
    @POST("/WRHAgent/getdomains")
    Call<CommunitiesResponse> getCommunities(@Field("agentid") int agentid, @Field("token") String token,
                                             @Field("areaid") int areaid, @Field("con") String con, @Field("pageno") int pageNo,
                                             @Field("pagesize") int page_size);

    /**
     * Gets shops.
     *
     * @param agentid   the agentid
     * @param token     the token
     * @param domainid  the domainid
     * @param con       the con
     * @param pageNo    the page no
     * @param page_size the page size
     * @return the shops
     */
    @FormUrlEncoded
    @POST("/WRHAgent/getshops")
    Call<AgentShopsResponse> getShops(@Field("agentid") int agentid, @Field("token") String token,
                                      @Field("domainid") int domainid, @Field("con") String con,
                                      @Field("pageno") int pageNo, @Field("pagesize") int page_size);

    /**
     * Gets users.
     *
     * @param agentid   the agentid
     * @param token     the token
     * @param domainid  the domainid
     * @param con       the con
     * @param pageNo    the page no
     * @param page_size the page size
     * @return the users
     */
    @FormUrlEncoded
    @POST("/WRHAgent/getdomainusers")
    Call<UsersResponse> getUsers(@Field("agentid") int agentid, @Field("token") String token,
                                 @Field("domainid") int domainid, @Field("con") String con,
                                 @Field("pageno") int pageNo, @Field("pagesize") int page_size);

    /**
     * Tip off call.
     *
     * @param agentid        the agentid
     * @param token          the token
     * @param tipoffPeoid    the id of the user or shop tipped off
     * @param tipoffReason   the tipoff reason
     * @param tipoffPic      the tipoff pic
     * @param tipoffType     the tipoff type
     * @param tipoffDesc     the tipoff desc
     * @return the call
     */
    @FormUrlEncoded
    @POST("/WRHAgent/sendtipoff")
    Call<TipoffResponse> tipOff(@Field("agentid") int agentid, @Field("token") String token,
                                @Field("tipoffPeoid") int tipoffPeoid, @Field("tipoffReason") String tipoffReason,
                                @Field("tipoffPic") String tipoffPic, @Field("tipoffType") int tipoffType,
                                @Field("tipoffDesc") String tipoffDesc);

    /**
     * 获取图片服务器token
     * @param userId 用户id
     * @param token 用户token
     * @param userType 用户类型
     * @return UploadTokenResponse
     */
    @FormUrlEncoded
    @POST("/WRHMerchant/appComm/getUploadToken.json")
    Call<UploadTokenResponse> uploadToken(@Field("userId") String userId,@Field("token") String token,
                                          @Field("userType") int userType);

    /**
     * 中介设置支付密码
     * @param agentid
     * @param token
     * @param withdrawpwd
     * @param validatetoken
     * @return
     */
    @FormUrlEncoded
    @POST("/WRHAgent/setwithdrawpwd")
    Call<JsonResponse> withdrawPwd(@Field("agentid") int agentid, @Field("token") String token,
                                   @Field("withdrawpwd") String withdrawpwd, @Field("validatetoken") String validatetoken);

    /**
     * 中介检测版本
     * @param type
     * @return
     */
    @GET("/WRHAgent/getlatestversion")
    Call<UpdateResponse> checkUpdate(@Query("type") int type);

    /**
     * 中介提现
     * @param agentid
     * @param token
     * @param withdrawpwd
     * @param money
     * @param bindid
     * @return
     */
    @FormUrlEncoded
    @POST("/WRHAgent/agentwithdraw")
    Call<AgentWithdrawResponse> agentWithdraw(@Field("agentid") int agentid, @Field("token") String token,
                                              @Field("withdrawpwd") String withdrawpwd, @Field("money") String money,
                                              @Field("bindid") String bindid);

    /**
     * 中介消息列表获取
     * @param agentid
     * @param token
     * @param type
     * @param pagesize
     * @param pageno
     * @return
     */
    @GET("/WRHAgent/getnoticebytype")
    Call<MessageResponse> notice(@Query("agentid") String agentid, @Query("token") String token,
                                 @Query("type") int type, @Query("pagesize") int pagesize, @Query("pageno") int pageno);

    /**
     * 提交图片
     * @param agentid
     * @param token
     * @param partMap
     * @return
     */
    @Multipart
    @POST("/WRHAgent/imgUpload")
    Call<UploadImgResponse> imgsUpload(@Part("agentid") RequestBody agentid, @Part("token") RequestBody token,
                                       @PartMap Map<String, RequestBody> partMap);

    /**
     * 查询是否设置支持密码
     * @param agentid
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/WRHAgent/ishavewithdrawpwd")
    Call<IshavapwdResponse> ishaveWithdrawPwd(@Field("agentid") int agentid, @Field("token") String token);

    /**
     * 获取微信绑定信息
     * @param agentid
     * @param token
     * @return
     */
    @GET("/WRHAgent/app/getwechatbind")
    Call<WeChatBindInfoResponse>getWeChatBindInfo(@Query("agentid") int agentid, @Query("token") String token);

    /**
     * 绑定银行卡 微信
     * @param agentid
     * @param token
     * @param bindtype
     * @param bindaccount
     * @param cardowner
     * @param bankname
     * @param cardno
     * @param bankarea
     * @param bankbranch
     * @return
     */
    @FormUrlEncoded
    @POST("/WRHAgent/addbindinfo")
    Call<JsonResponse> bindAccount(@Field("agentid") int agentid, @Field("token") String token,
                                   @Field("bindtype") int bindtype, @Field("bindaccount") String bindaccount,
                                   @Field("cardowner") String cardowner, @Field("bankname") String bankname,
                                   @Field("cardno") String cardno, @Field("bankarea") String bankarea,
                                   @Field("bankbranch") String bankbranch);

    /**
     * 解绑银行卡 微信
     * @param agentid
     * @param token
     * @param bindid
     * @return
     */
    @FormUrlEncoded
    @POST("/WRHAgent/delbindinfo")
    Call<JsonResponse> unbindAccount(@Field("agentid") int agentid, @Field("token") String token,
                                     @Field("bindid") String bindid);

    /**
     * 获取绑定列表
     * @param agentid
     * @param token
     * @return
     */
    @GET("/WRHAgent/getbindlist")
    Call<BindListResponse> bindList(@Query("agentid") String agentid, @Query("token") String token);

    /**
     * 获取金额明细
     * @param agentid
     * @param token
     * @param noticeid
     * @return
     */
    @GET("/WRHAgent/getwithdrawdetail")
    Call<WithdrawDetailResponse> withdrawDetail(@Query("agentid") String agentid, @Query("token") String token,
                                                @Query("noticeid") int noticeid);

    /**
     * 提现
     * @param agentid
     * @param token
     * @param withdrawpwd
     * @param money
     * @param bindid
     * @return
     */
    @FormUrlEncoded
    @POST("/WRHAgent/app/agentwithdraw")
    Call<JsonResponse> newAgentWithdraw(@Field("agentid") int agentid, @Field("token") String token,
                                       @Field("withdrawpwd") String withdrawpwd, @Field("money") double money,
                                       @Field("bindid") String bindid);

    /**
     * 验证密码
     * @param agentid
     * @param token
     * @param userpwd
     * @return
     */
    @FormUrlEncoded
    @POST("/WRHAgent/ispwdvalidate")
    Call<CheckPwdResponse> checkPwd(@Field("agentid") String agentid, @Field("token") String token,
                                    @Field("userpwd") String userpwd);

    /**
     * 修改密码
     * @param agentid
     * @param token
     * @param phone
     * @param oldpwd
     * @param newpwd
     * @return
     */
    @FormUrlEncoded
    @POST("/WRHAgent/setnewpwd")
    Call<ResetPwdResponse> changepwd(@Field("agentid") int agentid, @Field("token") String token,
                                     @Field("phone") String phone, @Field("oldpwd") String oldpwd,
                                     @Field("newpwd") String newpwd);

    /**
     * 绑定微信
     * @param agentid
     * @param token
     * @param openid
     * @param wechatname
     * @return
     */
    @FormUrlEncoded
    @POST("/WRHAgent/app/bindwechat")
    Call<JsonResponse> bindWeChat(@Field("agentid") int agentid, @Field("token") String token,
                                  @Field("openid") String openid, @Field("wechatname") String wechatname);

    /**
     * 解绑微信
     * @param agentid
     * @param token
     * @param bindid
     * @return
     */
    @FormUrlEncoded
    @POST("/WRHAgent/app/delwechatbind")
    Call<JsonResponse> deleteWeChatBind(@Field("agentid") int agentid, @Field("token") String token,
                                        @Field("bindid") int bindid);

}
