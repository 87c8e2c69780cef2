package com.cleversolutions.ads.mediation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import com.adcolony.sdk.HolderGroup
import com.adcolony.sdk.v_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.sdk.AppLovinAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.cleversolutions.adapters.adcolony.AdColonyFullscreenAd
import com.cleversolutions.basement.TaskDispatcher
import com.cleversolutions.internal.content.BaseAdContent
import com.cleversolutions.internal.content.FullScreenContent
import com.cleversolutions.internal.mediation.MediationHost
import com.cleversolutions.internal.mediation.UnitListener
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.AdsRegistry
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.model.Placement
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBridgeIds
import com.tapjoy.TJPlacement
import com.unity3d.services.banners.BannerView

/**
 * Посредник рекламы для обработки запросов сети, по предоставлению рекламного объекта.
 */
abstract class MediationAgent : BaseAgent(NetworkConfig("", "", 7)), AdapterInitListener {

	/**
	 * Текущая цена за 1000 показов.
	 */
	override var revenue: Double = -1.0

	/**
	 * Код ошибки полученный от загрузки.
	 * Значение -1 означает успешную загрузку.
	 */
	var lastErrorCode = 0
		private set

	/**
	 * Получить активный слушатель рекламного контента.
	 * @return Слушатель рекламного контента или null если контент еще не воспроизводится.
	 */
	var contentListener: BaseAdContent? by HolderGroup(null, 19)

	/**
	 * Слушатель загрузки рекламы.
	 */
	var loadListener: UnitListener? by HolderGroup(null, 19)

	@JvmField
	var reported = false

	/**
	 * Текущая рекламная активити.
	 * @return Экземпляр рекламного [Activity].
	 * @throws ActivityNotFoundException Критическая ошибка если не удалось найти текущий рекламный контекст.
	 */
	val activity: Activity
		@Throws(ActivityNotFoundException::class)
		get() {
			// The manager's context is used only when it is an Activity. Otherwise the registry's
			// current activity is used, and with neither this throws.
			val context = manager?.context
			return if (context is Activity) context
			else AdsRegistry.contextService.currentActivity
					?: throw ActivityNotFoundException()
		}

	/** Текущий рекламный контекст.
	 * Если менеджер не задан, возвращается контекст сервиса. */
	val context: Context
		get() = manager?.context ?: AdsRegistry.contextService.context

	final override val cpm: Double
		get() = revenue

	/**
	 * Both fields must hold. lastErrorCode is -1 only after a successful load, and show and
	 * dispose reset it, so a shown agent is not ready again until it reloads.
	 */
	override val isReady: Boolean
		get() = lastErrorCode == -1 && state == 0

	open fun initialize(manager: MediationHost, revenue: Double, netInfo: NetInfo) {
		errorMessage = ""
		this.manager = manager
		networkInfo = netInfo
		// A negative input such as -1 keeps the current revenue; zero is accepted.
		if (revenue > -0.1) this.revenue = revenue
	}

	/**
	 * Возвращает false для полноэкранной рекламы AdColony.
	 */
	open val isOfflineShowAllowed: Boolean
		get() = this !is AdColonyFullscreenAd

	/** Write message to log. */
	fun log(message: String) = logMessage(message, false)

	/**
	 * All log output goes through onUnitLog with the verbose flag, and without a manager
	 * nothing is logged.
	 */
	fun logMessage(message: String, verbose: Boolean) =
			manager?.onUnitLog(message, this, verbose)

	/**
	 * Поставить на отложенную задачу закрытие данного контента через основной поток.
	 */
	open fun scheduleClose() {
		// The close event (4) is posted 200 ms later on the main thread, not run inside the
		// network callback.
		TaskDispatcher.postMainDelayed(200, AdEventTask(this, 4, null))
	}

	/**
	 * Пометить контент как просмотренный до конца и получен приз пользователем.
	 */
	fun markRewarded() {
		// Sets bit 4 in the content flags. This does nothing if no content is showing.
		contentListener?.let { it.state = it.state or 4 }
	}

	/**
	 * Публикация ошибки с кодом.
	 */
	protected fun dispatchCode(statusCode: Int) = dispatchEvent(null, statusCode)

	/**
	 * Публикация ошибки с сообщением и кодом.
	 */
	fun dispatchEvent(message: String?, status: Int, delay: Float = -1f) {
		val task = FailureTask(this, message, status, delay)
		// A delay of exactly 0 uses postWorkerTask. The default -1 and any other value use
		// postWorker.
		if (delay == 0f) TaskDispatcher.postWorkerTask(task)
		else TaskDispatcher.postWorker(task)
	}

	/**
	 * Отчет о доходе показа.
	 * @param amount Доход за один показ.
	 */
	fun onRevenuePaid(amount: Double, precision: Int) {
		// revenue is per thousand impressions and amount is per single impression. With revenue
		// 2.0, an amount of 0.0015 gives 1.5 and logs the change. A non-positive amount is
		// reported as 0.0 with precision 2.
		if (1000.0 * amount < revenue) log("Revenue is changed")
		if (amount > 0.0) contentListener?.onImpression(this, amount, precision)
		else contentListener?.onImpression(this, 0.0, 2)
	}

	/**
	 * Обработка данных, переданных через [postResult].
	 */
	open fun onResultReceived(data: Any?) {}

	/**
	 * Начало загрузки рекламы.
	 */
	abstract fun startLoad()

	/**
	 * Обработчик провальной загрузки рекламы.
	 * @param statusCode Код ошибки загрузки.
	 * @param delayMillis Задержка следующей попытки загрузки.
	 * Для кодов 2, 6 и 1004 задержка задается фиксированно.
	 * Значение 0 сразу возвращает агента в готовое состояние.
	 * При значении -1 время обновления увеличивается на пятую часть после каждой новой ошибки, но не более 5 минут.
	 */
	fun onLoadFailed(statusCode: Int, delayMillis: Long, message: String) {
		// elapsedMillis is still measured from markLoadStart here, before scheduleRetry moves
		// startTime.
		logMessage("Failed to load: $message [$elapsedMillis millis]", true)
		lastErrorCode = statusCode
		// These fixed delays override the caller's value: code 2 waits 10 s, and codes 6 and 1004
		// wait 6 minutes.
		val delay = when (statusCode) {
			2 -> 10000L
			6, 1004 -> 360000L
			else -> delayMillis
		}
		// The retry is scheduled before the manager is told, so the manager already sees state 3
		// and the message. Even with a delay of 0, lastErrorCode keeps the failure code, so
		// isReady stays false until a later load succeeds.
		scheduleRetry(delay, message)
		manager?.onUnitStateChanged(this)
		val content = this.contentListener
		// A view agent that already has content is kept alive and only the load listener is told.
		// Any other agent is disposed first. The failure then goes to the showing content if there
		// is one, otherwise to the load listener.
		if (this is ViewAgent && content != null) {
			loadListener?.onUnitLoadFailed(this)
		} else {
			disposeSafely()
			if (content != null) content.onError(this, message)
			else loadListener?.onUnitLoadFailed(this)
		}
	}

	/** Show callback prepare to run in Main Thread. */
	open fun onPrepare() {}

	/** Loaded ad was success. */
	fun onLoaded() {
		log("Loaded [$elapsedMillis millis]")
		lastErrorCode = -1
		errorMessage = ""
		state = 0
		// isReady is open, so a subclass may still report not ready right after the fields above
		// are set. That case is handled as failure 1001 with the growing retry delay (-1).
		if (!isReady)
			onLoadFailed(1001, -1, "Loaded but not cached") else {
			manager?.onUnitStateChanged(this)
			loadListener?.onUnitLoaded(this)
		}
	}

	fun notifyLoading() {
		TaskDispatcher.postMain(AdEventTask(this, 11, null))
	}

	/**
	 * Выполнить логику уничтожения класса безопасно.
	 */
	fun disposeSafely() {
		// Any Throwable from a subclass dispose is logged instead of thrown, so the failure path
		// that calls this keeps going.
		try {
			dispose()
		} catch (e: Throwable) {
			logError("Dispose error: $e")
		}
	}

	open fun dispose() {
		// Only a success code is cleared, so isReady turns false while a failure code is kept.
		if (lastErrorCode == -1) lastErrorCode = 0
		logMessage("Disposed", true)
	}

	/**
	 * Показать контент.
	 * @param content Слушатель рекламного контента.
	 */
	fun show(content: FullScreenContent) {
		logMessage("Try show", true)
		// Clearing the success code makes isReady false, and it stays false until a new load
		// succeeds.
		lastErrorCode = 0
		// The listener is set before the show task is posted, so the task on the main thread can
		// reach it.
		contentListener = content
		TaskDispatcher.postMain(AdEventTask(this, 13, null))
	}

	final override fun onInitialized(adapter: MediationAdapter) {
		// This agent type always rejects attaching an adapter.
		throw NotImplementedError("Format not supported")
	}

	final override fun markLoadStart() {
		// The base start runs first, so state is 2 and the timer is set before startLoad. A
		// network that answers synchronously would otherwise have its result overwritten.
		super.markLoadStart()
		startLoad()
	}

	final override fun markTimeout() {
		state = 4
		logMessage("Load timeout", true)
		// Timeout only sets state 4 and notifies. No retry is scheduled and the agent is not
		// disposed.
		manager?.onUnitStateChanged(this)
		loadListener?.onUnitLoadFailed(this)
	}

	abstract fun performShow()

	/**
	 * Индикация ошибки показа.
	 * @param error Ошибка показа.
	 */
	open fun reportError(error: String) {
		TaskDispatcher.postWorker(AdEventTask(this, 12, error))
	}

	/**
	 * Отложенная публикация данных результата.
	 */
	fun postResult(data: Any?) {
		// Null data is dropped. Any error from the blocking dispatch is logged, not thrown to the
		// caller.
		if (data != null) try {
			TaskDispatcher.executeBlocking(15, AdEventTask(this, 22, data))
		} catch (e: Throwable) {
			logError(e.toString())
		}
	}

	fun logError(message: String) = manager?.onUnitError(message, this)

	// Fullscreen Ad Listeners:

	/**
	 * Обработчик загрузки рекламы.
	 */
	open fun onAdLoaded() {
		TaskDispatcher.postWorker(AdEventTask(this, 0, null))
	}

	/**
	 * Обработчик показа рекламы.
	 */
	open fun onAdShown() = contentListener?.onShown(this) ?: Unit

	/**
	 * Обработчик клика рекламы.
	 */
	fun onAdClicked() {
		contentListener?.onClick(this)
	}

	/**
	 * Обработчик вознаграждения.
	 */
	open fun onAdRewarded(placement: Placement?, adInfo: AdInfo?) =
			markRewarded()

	/**
	 * Обработчик закрытия рекламы.
	 */
	open fun onAdHidden(maxAd: MaxAd?) =
			scheduleClose()

	/**
	 * Обработчик закрытия рекламы.
	 */
	open fun adHidden(appLovinAd: AppLovinAd?) =
			scheduleClose()

	/**
	 * Обработчик закрытия рекламы.
	 */
	open fun onContentDismiss(placement: TJPlacement?) =
			scheduleClose()

	/**
	 * Обработчик закрытия рекламы.
	 */
	open fun onDismiss(loadedAd: app.ads.InterstitialAd?) =
			scheduleClose()

	/**
	 * Обработчик закрытия рекламы.
	 */
	open fun onDismiss(loadedAd: app.ads.RewardedAd?) =
			scheduleClose()

	/**
	 * Обработчик клика рекламы.
	 */
	open fun onClick(loadedAd: app.ads.InterstitialAd?) =
			onAdClicked()

	/**
	 * Обработчик клика рекламы.
	 */
	open fun onClick(loadedAd: app.ads.RewardedAd?) =
			onAdClicked()

	/**
	 * Обработчик клика рекламы.
	 */
	open fun onAdClicked(maxAd: MaxAd?) = onAdClicked()

	/**
	 * Обработчик клика рекламы.
	 */
	open fun onAdClicked(placement: Placement?, adInfo: AdInfo?) =
			onAdClicked()

	/**
	 * Обработчик клика рекламы.
	 */
	open fun onAdClicked(adInfo: AdInfo?) = onAdClicked()

	/**
	 * Обработчик клика рекламы.
	 */
	open fun onAdClicked(ids: MBridgeIds?) = onAdClicked()

	/**
	 * Обработчик клика рекламы.
	 */
	open fun adClicked(appLovinAd: AppLovinAd?) = onAdClicked()

	/**
	 * Обработчик клика рекламы.
	 */
	open fun onClick(placement: TJPlacement?) = onAdClicked()

	/**
	 * Обработчик клика рекламы.
	 */
	open fun onBannerClick(loadedAd: BannerView?) = onAdClicked()

	/**
	 * Обработчик полученной рекламы.
	 */
	open fun onBannerLoaded(loadedAd: BannerView?) =
			onAdLoaded()

	/**
	 * Обработчик клика на баннере.
	 */
	open fun onBannerAdClicked(instanceId: String?) = onAdClicked()

	/**
	 * Обработчик вознаграждения.
	 */
	open fun onReward(reward: v_2?) =
			markRewarded()

	/**
	 * Обработчик вознаграждения.
	 */
	open fun onUserRewarded(maxAd: MaxAd?, maxReward: MaxReward?) =
			markRewarded()

	/**
	 * Обработчик вознаграждения.
	 */
	open fun userRewardVerified(appLovinAd: AppLovinAd?, map: Map<*, *>?) =
			markRewarded()

	/**
	 * Обработчик вознаграждения.
	 */
	open fun onUserEarnedReward(rewardItem: PAGRewardItem?) =
			markRewarded()

	/**
	 * Обработчик показа рекламы.
	 */
	open fun onAdDisplayed(maxAd: MaxAd?) = onAdShown()

	/**
	 * Обработчик показа рекламы.
	 */
	open fun onDisplay(loadedAd: app.ads.InterstitialAd?) = onAdShown()

	/**
	 * Обработчик показа рекламы.
	 */
	open fun onDisplay(loadedAd: app.ads.RewardedAd?) = onAdShown()

	/**
	 * Обработчик показа рекламы.
	 */
	open fun onAdShowed() = onAdShown()

	/**
	 * Обработчик показа рекламы.
	 */
	open fun onContentShow(placement: TJPlacement?) = onAdShown()

	/**
	 * Обработчик показа рекламы.
	 */
	open fun adDisplayed(appLovinAd: AppLovinAd?) = onAdShown()

	/** Обработчик завершения видео. */
	open fun onVideoComplete(placement: TJPlacement?) = markRewarded()


	/**
	 * Обработчик закрытия рекламы.
	 */
	open fun onAdDismissed() = scheduleClose()

	/**
	 * Обработчик полученной рекламы.
	 */
	open fun onUnityAdsAdLoaded(placementId: String?) = onAdLoaded()

	/**
	 * Обработчик клика рекламы.
	 */
	open fun onUnityAdsShowClick(placementId: String?) = onAdClicked()

	/**
	 * Обработчик полученной рекламы.
	 */
	open fun adReceived(appLovinAd: AppLovinAd?) = onAdLoaded()

	/**
	 * Обработчик полученной рекламы.
	 */
	open fun onLoadSuccessed(ids: MBridgeIds?) = onAdLoaded()

	/**
	 * Обработчик полученной рекламы.
	 */
	open fun onVideoLoadSuccess(ids: MBridgeIds?) = onAdLoaded()

	/**
	 * Обработчик полученной рекламы.
	 */
	open fun onResourceLoadSuccess(ids: MBridgeIds?) = onAdLoaded()

	/**
	 * Обработчик полученной рекламы.
	 */
	open fun onContentReady(tjPlacement: TJPlacement?) = onAdLoaded()

	/** Обработчик клика рекламы. */
	open fun onClick(ids: MBridgeIds?) = onAdClicked()

	/** Обработчик клика рекламы. */
	open fun onAdClick(campaign: Campaign?) = onAdClicked()
	/** Обработчик клика рекламы. */
	open fun onVideoAdClicked(campaign: Campaign?) =
			onAdClicked()

	/** Обработчик клика рекламы. */
	open fun onVideoAdClicked(ids: MBridgeIds?) =
			onAdClicked()


}
