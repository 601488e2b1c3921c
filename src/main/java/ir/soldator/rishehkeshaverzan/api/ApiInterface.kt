/*
 * Declares the Retrofit service the app uses to reach its backend: Retrofit.create builds an
 * implementation in which each suspend method sends one HTTP request to its path under the
 * configured base URL. Request objects marked @Body are serialized by the converter set on that
 * Retrofit instance, and replies are decoded into the matching response class and wrapped in
 * Response. Callers run these from a coroutine and must check the Response themselves, since HTTP
 * error statuses are returned rather than thrown while network failures throw. The later methods,
 * from sendErrorReport on, also take an Authorization header value, and several use GET with an id
 * in the path.
 */
package ir.soldator.rishehkeshaverzan.api

import ir.soldator.mirab.api.farmers.uploadAvatar.UploadAvatarResponse
import ir.soldator.rishehkeshaverzan.api.circuit.addFarmerToCircuit.AddFarmerToCircuitRequest
import ir.soldator.rishehkeshaverzan.api.circuit.addFarmerToCircuit.AddFarmerToCircuitResponse
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsResponse
import ir.soldator.rishehkeshaverzan.api.circuit.deleteFarmerOfCircuit.DeleteFarmerOfCircuitRequest
import ir.soldator.rishehkeshaverzan.api.circuit.deleteFarmerOfCircuit.DeleteFarmerOfCircuitResponse
import ir.soldator.rishehkeshaverzan.api.circuit.editWateringTime.EditWateringTimeRequest
import ir.soldator.rishehkeshaverzan.api.circuit.editWateringTime.EditWateringTimeResponse
import ir.soldator.rishehkeshaverzan.api.circuit.reportCall.ReportCallRequest
import ir.soldator.rishehkeshaverzan.api.circuit.reportCall.ReportCallResponse
import ir.soldator.rishehkeshaverzan.api.circuit.reportCall.retryCall.RetryCallRequest
import ir.soldator.rishehkeshaverzan.api.circuit.reportCall.retryCall.RetryCallResponse
import ir.soldator.rishehkeshaverzan.api.circuit.startCircuit.StartCircuitRequest
import ir.soldator.rishehkeshaverzan.api.circuit.startCircuit.StartCircuitResponse
import ir.soldator.rishehkeshaverzan.api.deep_well.addUserToDeepWell.AddUserToDeepWellRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.addUserToDeepWell.AddUserToDeepWellResponse
import ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well.CircuitsListOfDeepWellRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well.CircuitsListOfDeepWellResponse
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.MessagesRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.MessagesResponse
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.delete_message.DeleteMessageRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.delete_message.DeleteMessageResponse
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.sendMessage.SendMessageRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.sendMessage.SendMessageResponse
import ir.soldator.rishehkeshaverzan.api.deep_well.stop_deep_well.StopDeepWellRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.stop_deep_well.StopDeepWellResponse
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsResponse
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.FarmersListRequest
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.FarmersListResponse
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.sortList.SortListFarmersRequest
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.sortList.SortListFarmersResponse
import ir.soldator.rishehkeshaverzan.api.farmers.listNextWateringOfFarmer.ListNextWateringOfFarmerRequest
import ir.soldator.rishehkeshaverzan.api.farmers.listNextWateringOfFarmer.ListNextWateringOfFarmerResponse
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListResponse
import ir.soldator.rishehkeshaverzan.api.farmers.send_phone_for_access.SendPhoneForAccessRequest
import ir.soldator.rishehkeshaverzan.api.farmers.send_phone_for_access.SendPhoneForAccessResponse
import ir.soldator.rishehkeshaverzan.api.farmers.settingFarmers.SettingFarmerRequest
import ir.soldator.rishehkeshaverzan.api.farmers.settingFarmers.SettingFarmerResponse
import ir.soldator.rishehkeshaverzan.api.farmers.status_send_message.StatusSendMessageRequest
import ir.soldator.rishehkeshaverzan.api.farmers.status_send_message.StatusSendMessageResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.app_config.GetAppConfigResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.error_report.ErrorReportRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.error_report.ErrorReportResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.GetAllNewsResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_next_and_first.GetNextAndFirstResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_single_news.GetSingleNewsResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.version_app_of_client.VersionAppClientRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.version_app_of_client.VersionAppClientResponse
import ir.soldator.rishehkeshaverzan.api.login.LoginRequest
import ir.soldator.rishehkeshaverzan.api.login.LoginResponse
import ir.soldator.rishehkeshaverzan.api.login.register.RegisterRequest
import ir.soldator.rishehkeshaverzan.api.login.register.RegisterResponse
import ir.soldator.rishehkeshaverzan.api.login.verify.VerifyRequest
import ir.soldator.rishehkeshaverzan.api.login.verify.VerifyResponse
import ir.soldator.rishehkeshaverzan.api.profileEdit.ProfileEditRequest
import ir.soldator.rishehkeshaverzan.api.profileEdit.ProfileEditResponse
import ir.soldator.rishehkeshaverzan.api.setting.SetTimeSmsCallRequest
import ir.soldator.rishehkeshaverzan.api.setting.SetTimeSmsCallResponse
import ir.soldator.rishehkeshaverzan.api.setting.get_current_server_time.GetCurrentServerTimeResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Retrofit checks each method's annotations and parameter types when that method is first used, so
 * a missing HTTP annotation or an unsupported parameter surfaces then as an
 * IllegalArgumentException rather than at compile time.
 */
interface ApiInterface {

    /**
     * Paths carry no leading slash, so Retrofit appends them to the base URL's path, and that base
     * URL must end in a slash; for example, a base path of /api/ makes this request go to
     * /api/madar/register_start_poin.
     */
    @POST("madar/register_start_poin")
    suspend fun startCircuit(@Body request: StartCircuitRequest): Response<StartCircuitResponse>

    /**
     * A non-2xx status does not throw: the call returns with isSuccessful false, body() null and
     * the server's payload in errorBody(), so callers must test before reading body(); only
     * transport failures such as IOException propagate out of the suspend call.
     */
    @POST("madar/del_keshavarz_dar_madar")
    suspend fun deleteFarmerOfCircuit(@Body request: DeleteFarmerOfCircuitRequest): Response<DeleteFarmerOfCircuitResponse>

    @POST("madar/add_keshavarz_tomadar")
    suspend fun addFarmerToCircuit(@Body request: AddFarmerToCircuitRequest): Response<AddFarmerToCircuitResponse>

    @POST("madar/details_madar")
    suspend fun circuitDetails(@Body request: CircuitDetailsRequest): Response<CircuitDetailsResponse>

    /**
     * register, verifyCode and login share no state in this interface, so any order between them,
     * such as verifying only after registering, has to be kept by the caller.
     */
    @POST("users/register_by_mobile")
    suspend fun register(@Body request: RegisterRequest): Response<RegisterResponse>

    @POST("users/verify_code")
    suspend fun verifyCode(@Body request: VerifyRequest): Response<VerifyResponse>

    @POST("users/login_by_mobile")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    @POST("chahmotor/add_user_tochahmotor")
    suspend fun addFarmerToDeepWell(@Body request: AddUserToDeepWellRequest): Response<AddUserToDeepWellResponse>

    @POST("keshavarzan/listbycodechah")
    suspend fun farmersList(@Body request: FarmersListRequest): Response<FarmersListResponse>

    @POST("users/edit_profile")
    suspend fun editProfile(@Body request: ProfileEditRequest): Response<ProfileEditResponse>

    /**
     * Each argument becomes its own multipart section: file carries the form name and filename
     * chosen when the caller built the MultipartBody.Part, while idkarbar and token are sent as
     * form fields of exactly those names, with whatever content type the caller gave each
     * RequestBody.
     */
    @Multipart
    @POST("keshavarzan/change_avatar")
    suspend fun uploadAvatar(
        @Part file: MultipartBody.Part,
        @Part("idkarbar") idkarbar: RequestBody,
        @Part("token") token: RequestBody
    ): Response<UploadAvatarResponse>

    @POST("keshavarzan/list_ozveyat")
    suspend fun membersList(@Body request: MembersListRequest): Response<MembersListResponse>

    @POST("chahmotor/stop_chahmotor")
    suspend fun stopDeepWell(@Body request: StopDeepWellRequest): Response<StopDeepWellResponse>

    @POST("madar/edit_ab_dar_madar")
    suspend fun editWateringTime(@Body request: EditWateringTimeRequest): Response<EditWateringTimeResponse>

    @POST("chahmotor/notechahmotor")
    suspend fun getMessages(@Body request: MessagesRequest): Response<MessagesResponse>

    @POST("chahmotor/add_note")
    suspend fun sendMessage(@Body request: SendMessageRequest): Response<SendMessageResponse>

    @POST("chahmotor/del_note")
    suspend fun deleteMessage(@Body request: DeleteMessageRequest): Response<DeleteMessageResponse>

    @POST("setting/timestamp_server")
    suspend fun getCurrentServerTime(): Response<GetCurrentServerTimeResponse>

    @POST("keshavarzan/setting_keshavarz")
    suspend fun sendSettingFarmer(@Body request: SettingFarmerRequest): Response<SettingFarmerResponse>

    @POST("keshavarzan/avatarlist_by_idchah")
    suspend fun avatars(@Body request: AvatarsRequest): Response<AvatarsResponse>

    @POST("keshavarzan/list_zaman_abyari_keshavarz")
    suspend fun getListNextWateringOfFarmer(@Body request: ListNextWateringOfFarmerRequest): Response<ListNextWateringOfFarmerResponse>

    @POST("madar/retry_call")
    suspend fun retryCall(@Body request: RetryCallRequest): Response<RetryCallResponse>

    @POST("setting/set_payam_time_chahmotor")
    suspend fun setTimeSmsCall(@Body request: SetTimeSmsCallRequest): Response<SetTimeSmsCallResponse>

    @POST("madar/info_payam_ersali")
    suspend fun getCallReport(@Body request: ReportCallRequest): Response<ReportCallResponse>

    /**
     * sendSortList and sendSortFarmers use the same request and response classes but post to
     * different paths, so one SortListFarmersRequest can be sent to either endpoint and a change
     * to those classes affects both.
     */
    @POST("madar/sortlist")
    suspend fun sendSortList(@Body request: SortListFarmersRequest): Response<SortListFarmersResponse>

    @POST("chahmotor/sort_keshavarzan")
    suspend fun sendSortFarmers(@Body request: SortListFarmersRequest): Response<SortListFarmersResponse>

    @POST("chahmotor/listmadarha_chahmotor")
    suspend fun circuitsListOfDeepWell(@Body request: CircuitsListOfDeepWellRequest): Response<CircuitsListOfDeepWellResponse>

    @POST("keshavarzan/vazeyat_ersalpayam_karbar_dar_chah")
    suspend fun statusSendMessage(@Body request: StatusSendMessageRequest): Response<StatusSendMessageResponse>

    @POST("keshavarzan/darkhast_app_mirab_by_karbaran")
    suspend fun sendPhoneForAccess(@Body request: SendPhoneForAccessRequest): Response<SendPhoneForAccessResponse>

    /**
     * Unlike the calls after it, this one takes no Authorization argument; its result comes only
     * from the posted request object.
     */
    @POST("test")
    suspend fun getApiToken(@Body request: GetApiTokenRequest): Response<GetApiTokenResponse>

    @Headers("Accept: application/json")
    @POST("error-report")
    suspend fun sendErrorReport(
        @Header("Authorization") api_token: String,
        @Body request: ErrorReportRequest
    ): Response<ErrorReportResponse>

    /**
     * Same header contract as sendErrorReport: the static Accept value plus the caller's
     * Authorization string, with the request object as the body.
     */
    @Headers("Accept: application/json")
    @POST("version-app-client")
    suspend fun sendVersionAppClient(
        @Header("Authorization") api_token: String,
        @Body request: VersionAppClientRequest
    ): Response<VersionAppClientResponse>


    /**
     * getAllNews, getNewsInCategory, getSpecialNews and getTenLatestNews all decode into
     * GetAllNewsResponse, so changing that class changes the parsing of all four lists.
     */
    @Headers("Accept: application/json")
    @GET("news")
    suspend fun getAllNews(
        @Header("Authorization") api_token: String
    ): Response<GetAllNewsResponse>

    @Headers("Accept: application/json")
    @GET("news-in-category/{categoryId}")
    suspend fun getNewsInCategory(
        @Header("Authorization") api_token: String,
        @Path("categoryId") id: Int
    ): Response<GetAllNewsResponse>

    @GET("news/{id}")
    suspend fun getSingleNews(
        @Header("Authorization") api_token: String,
        @Path("id") id: Int
    ): Response<GetSingleNewsResponse>

    /**
     * For id 12, the request path becomes news/next-and-first/12, and the reply decodes into
     * GetNextAndFirstResponse.
     */
    @GET("news/next-and-first/{id}")
    suspend fun getNextAndFirst(
        @Header("Authorization") api_token: String,
        @Path("id") id: Int
    ): Response<GetNextAndFirstResponse>

    /**
     * With no path or body arguments, every call requests the same special-news resource, and only
     * the token varies.
     */
    @Headers("Accept: application/json")
    @GET("special-news")
    suspend fun getSpecialNews(
        @Header("Authorization") api_token: String
    ): Response<GetAllNewsResponse>

    /**
     * Like getSpecialNews, this decodes into GetAllNewsResponse; the server, not this declaration,
     * decides how many items the list holds.
     */
    @Headers("Accept: application/json")
    @GET("news-ten")
    suspend fun getTenLatestNews(
        @Header("Authorization") api_token: String
    ): Response<GetAllNewsResponse>

    /**
     * Follows the same header contract as the news calls, with the static Accept value and the
     * caller's Authorization string, and decodes the reply into GetAppConfigResponse.
     */
    @Headers("Accept: application/json")
    @GET("app-config")
    suspend fun getAppConfig(
        @Header("Authorization") api_token: String
    ): Response<GetAppConfigResponse>


}
