package com.cleversolutions.ads.mediation

import com.adcolony.sdk.HolderGroup
import com.cleversolutions.ads.AdData
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.internal.mediation.MediationHost
import com.cleversolutions.internal.mediation.NetworkConfig
import com.cleversolutions.internal.services.AdsRegistry
import registry.MediationRegistry
import util.CollectionUtils

/**
 * Посредник рекламы для обработки запросов сети, по предоставлению рекламного объекта.
 */
abstract class BaseAgent(info: NetInfo) : AdData {

	@JvmField
	var networkInfo: NetInfo = info

	/** Статус текущего посредника: 0 — готов, 2 — загрузка, 3 — ошибка, 4 — таймаут. */
	@JvmField
	var state = 0
	/**
	 * Текст ошибки полученной от сетевого адаптера.
	 */
	@JvmField
	var errorMessage: String = ""

	/** Время обновления рекламы на текущем агенте в mс. */
	var retryDelay: Long = CollectionUtils.defaultRetryDelay(CAS.settings)

	/** Время начала времени обновления на текущем агенте или время загрузки в mс. */
	@JvmField
	var startTime = 0L
	/** Время загрузки рекламы в mс, или 0 если запрос не проводился. */
	val elapsedMillis: Long
		get() = if (startTime > 0) System.currentTimeMillis() - startTime else 0

	/**
	 * Ссылка на текущий рекламный менеджер.
	 */
	var manager: MediationHost? by HolderGroup(null, 19)

	/** Текущее количество повторов полученных ошибок. */
	@JvmField
	var retryCount = 0

	init {
		errorMessage = ""
	}

	/**
	 * Возвращает идентификатор рекламного объекта.
	 */
	override fun getPlacementId(): String = (networkInfo as NetworkConfig).network

	/**
	 * Возвращает версию адаптера сети.
	 * @return Версия или пустая строка если получение версии не поддержано.
	 */
	override fun getVersionName(): String {
		// A thrown error, a missing adapter and a missing version all give an empty string.
		return try {
			MediationRegistry.findAdapter(getPlacementId())?.getVersionAndVerify()
		} catch (e: Throwable) {
			""
		} ?: ""
	}

	override fun getExtraInfo(): String? {
		return null
	}

	override fun getAdType(): AdType = manager?.adType ?: AdType.None

	open fun getDisplayId(): String = getPlacementId()

	/**
	 * networkInfo must be a NetworkConfig. Any other NetInfo throws ClassCastException here and in
	 * getPlacementId.
	 */
	override fun getNetworkName(): String = (networkInfo as NetworkConfig).identifier

	/**
	 * Доход текущего показа (значение сервиса / 1 000 000).
	 */
	final override val price: Double
		get() = AdsRegistry.impressionRevenue / 1_000_000.0

	/**
	 * Текущая глубина показов.
	 */
	final override val priority: Int
		get() = AdsRegistry.impressionDepth

	/**
	 * Начало загрузки рекламы.
	 */
	open fun markLoadStart() {
		errorMessage = ""
		// State 2 marks the agent as loading until onLoaded, scheduleRetry or markTimeout changes
		// it.
		state = 2
		startTime = System.currentTimeMillis()
	}

	/**
	 * Отметить посреднику время повтора.
	 * @param delayMillis - Время повтора в mS или 0 чтоб включить посредника.
	 * @param message - Сообщение ошибки.
	 */
	open fun scheduleRetry(delayMillis: Long, message: String) {
		// Zero re-enables the agent at once and leaves errorMessage unchanged.
		if (delayMillis == 0L) {
			state = 0
			startTime = 0
			return
		}
		// From here on, startTime holds the future retry moment rather than a past start, so
		// elapsedMillis reads negative until that moment passes.
		errorMessage = message
		state = 3
		// A negative delay uses the growing retryDelay. For example, 10000 gives a retry in 10 s,
		// then 12000, then 14400, and so on up to 300000 (5 minutes). The growth uses integer
		// division, so it rounds down.
		startTime = if (delayMillis < 0) {
			val time = System.currentTimeMillis() + retryDelay
			retryDelay += retryDelay / 5
			if (retryDelay > 300000) retryDelay = 300000
			time
		} else System.currentTimeMillis() + delayMillis
	}

	/**
	 * Отметить истечение времени загрузки.
	 */
	open fun markTimeout() {
		state = 4
	}
}
