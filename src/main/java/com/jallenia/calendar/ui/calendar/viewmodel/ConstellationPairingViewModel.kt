/*
 * Builds all twelve pairs at once and publishes them with setValue, which must run on the main
 * thread; the view reads them through getPairingList.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.util.ConstellationImageHelper

/**
 * Sample pairs for the pairing screen: each sign with the sign of its element four places on
 * (白羊 with 狮子, 金牛 with 处女, ...), the classic best match.
 */
class ConstellationPairingViewModel : BaseViewModel<BaseRepository<*>>() {

    private val pairingList = MutableLiveData<List<PairingInfo>>()

    fun getPairingList(): LiveData<List<PairingInfo>> = pairingList

    fun loadPairingList() {
        pairingList.value = (0..11).map { boy ->
            val girl = (boy + 4) % 12
            PairingInfo(
                "${ConstellationImageHelper.getInfo(boy).name}男",
                "${ConstellationImageHelper.getInfo(girl).name}女",
                boy,
                girl
            )
        }
    }

    class PairingInfo(
        val boyName: String,
        val girlName: String,
        val boyConstellationIndex: Int,
        val girlConstellationIndex: Int
    )
}
