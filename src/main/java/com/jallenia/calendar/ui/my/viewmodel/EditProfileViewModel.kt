/*
 * Builds the fixed rows of a profile-editing screen and republishes them through items whenever a
 * row changes. doGetItemList must run first: it rebuilds itemList on the IO dispatcher with ten
 * rows typed 0 to 9, then posts the list and a fixed sync-time label on the main thread. Each
 * setter finds its row by type with indexOfType, swaps in a new EditProfileModel carrying the new
 * content, and posts the same list again. Before the list is built, every lookup returns -1 and
 * the setters change nothing.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.my.adapter.EditProfileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class EditProfileViewModel() : BaseViewModel<BaseRepository<*>>() {
    /**
     * Public and mutable, and the same object that items carries after loading, so observers
     * holding the list see later in-place replacements.
     */
    val itemList = mutableListOf<EditProfileModel>()
    private val mutableItems = MutableLiveData<List<EditProfileModel>>()
    val items: LiveData<List<EditProfileModel>> = mutableItems

    private val mutableSyncTime = MutableLiveData<String>()
    val syncTime: LiveData<String> = mutableSyncTime


    fun doGetItemList(context: Context) {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                // Cleared first so repeated calls rebuild the ten rows instead of appending
                // duplicates after them.
                itemList.clear()
                // Across the rows, types 0 and 7 have the top pair set to 11, types 6 and 8 the
                // bottom pair, and type 9 all four, so the values mark rows 0 to 6, 7 to 8, and 9
                // as three separate runs.
                itemList.add(
                        EditProfileModel(
                                title = "昵称",
                                type = 0,
                                content = "",
                                //以下顺序 左上 右上 左下 右下
                                dialogShadow = floatArrayOf(11f,11f,0f,0f)
                        ))
                itemList.add(
                        EditProfileModel(
                                title = "真实姓名",
                                type = 1,
                                content = "张三",
                                //以下顺序 左上 右上 左下 右下
                                dialogShadow = floatArrayOf(0f,0f,0f,0f)
                        ))
                itemList.add(
                        EditProfileModel(
                                title = "生日",
                                type = 2,
                                content = "请选择",
                                //以下顺序 左上 右上 左下 右下
                                dialogShadow = floatArrayOf(0f,0f,0f,0f)
                        ))
                itemList.add(
                        EditProfileModel(
                                title = "性别",
                                type = 3,
                                content = "男",
                                //以下顺序 左上 右上 左下 右下
                                dialogShadow = floatArrayOf(0f,0f,0f,0f)
                        ))
                itemList.add(
                        EditProfileModel(
                                title = "居住地",
                                type = 4,
                                content = "请选择",
                                //以下顺序 左上 右上 左下 右下
                                dialogShadow = floatArrayOf(0f,0f,0f,0f)
                        ))
                itemList.add(
                        EditProfileModel(
                                title = "出生地",
                                type = 5,
                                content = "请选择",
                                //以下顺序 左上 右上 左下 右下
                                dialogShadow = floatArrayOf(0f,0f,0f,0f)
                        ))
                itemList.add(
                        EditProfileModel(
                                title = "个性签名",
                                type = 6,
                                content = "请选择",
                                //以下顺序 左上 右上 左下 右下
                                dialogShadow = floatArrayOf(0f,0f,11f,11f)
                        ))
                itemList.add(
                        EditProfileModel(
                                title = "手机号",
                                type = 7,
                                content = "10000000000",
                                //以下顺序 左上 右上 左下 右下
                                dialogShadow = floatArrayOf(11f,11f,0f,0f)
                        ))
                itemList.add(
                        EditProfileModel(
                                title = "认证微信",
                                type = 8,
                                content = "未绑定",
                                //以下顺序 左上 右上 左下 右下
                                dialogShadow = floatArrayOf(0f,0f,11f,11f)
                        ))
                itemList.add(
                        EditProfileModel(
                                title = "设置登录密码",
                                type = 9,
                                content = "去设置",
                                //以下顺序 左上 右上 左下 右下
                                dialogShadow = floatArrayOf(11f,11f,11f,11f)
                        ))
                itemList
            }
            // result.await() hands back itemList itself, not a copy made here.
            mutableItems.value = result.await()
            // A fixed text, set after the rows and not derived from them.
            mutableSyncTime.value = "上次02-09 15:43同步"
        }
    }

    /**
     * Replaces the type-2 row's content; because rows are added in type order, indexOfType(2)
     * returns 2 after doGetItemList. setValue must run on the main thread, so callers have to
     * invoke this from it.
     */
    fun setBirthday(date:String) {
        val index = indexOfType(2)
        if(index > -1){
            itemList[index] = EditProfileModel(
                    title = "生日",
                    type = 2,
                    content = date,
                    //以下顺序 左上 右上 左下 右下
                    dialogShadow = floatArrayOf(0f,0f,0f,0f)
            )
            // Posting the same list instance still notifies observers, since LiveData dispatches
            // on every setValue even when the value is unchanged.
            mutableItems.value = itemList
        }
    }

    /**
     * Only place.name is kept as the shown text of the type-5 row; other Place fields are not
     * stored.
     */
    fun setBirthplace(place: Place) {
        val index = indexOfType(5)
        if(index > -1){
            itemList[index] = EditProfileModel(
                    title = "出生地",
                    type = 5,
                    content = place.name,
                    //以下顺序 左上 右上 左下 右下
                    dialogShadow = floatArrayOf(0f,0f,0f,0f)
            )
            mutableItems.value = itemList
        }
    }

    /**
     * Same flow as setBirthplace, but it targets the type-4 row, so residence and birthplace stay
     * independent.
     */
    fun setResidence(place: Place) {
        val index = indexOfType(4)
        if(index > -1){
            itemList[index] = EditProfileModel(
                    title = "居住地",
                    type = 4,
                    content = place.name,
                    //以下顺序 左上 右上 左下 右下
                    dialogShadow = floatArrayOf(0f,0f,0f,0f)
            )
            mutableItems.value = itemList
        }
    }

    /**
     * Stores the given text as is, with no check against a fixed set of values.
     */
    fun setSex(sex: String) {
        val index = indexOfType(3)
        if(index > -1){
            itemList[index] = EditProfileModel(
                    title = "性别",
                    type = 3,
                    content = sex,
                    //以下顺序 左上 右上 左下 右下
                    dialogShadow = floatArrayOf(0f,0f,0f,0f)
            )
            mutableItems.value = itemList
        }
    }

    /**
     * Linear scan for the first row with the given type; the return inside the inline
     * forEachIndexed leaves indexOfType itself. With an empty list or an unknown type the loop
     * finishes and -1 comes back; for example, indexOfType(10) is -1 after loading.
     */
    fun indexOfType(type: Int):Int{
        itemList.forEachIndexed { index, editProfileModel ->
            if (type == editProfileModel.type) {
                return index
            }
        }
        return -1
    }

}
