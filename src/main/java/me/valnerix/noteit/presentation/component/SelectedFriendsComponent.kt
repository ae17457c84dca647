/*
 * Shows up to three overlapping friend avatars, or two avatars plus a "+N" counter when more
 * friends are selected. Construction sizes the three slots from an optional XML dimension and
 * scales their spacing and initials text by the same ratio. `updateFriends` merges a new list into
 * the internal `friends` list and then calls `refreshAvatars`. That method picks which slots are
 * visible from the count and binds each friend into a slot, filling from the third slot. Each
 * avatar is drawn by a `ProfileComponent` through its URL, initials or default-image setters.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SettingsBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.data.model.FriendDTO
import app.prefs.UserPreferences
import app.ui.util.createCdnRequest
import app.ui.util.NoteitName
import app.ui.util.initials
import app.ui.util.getThemeColorStateList
import app.ui.util.hide
import app.ui.util.show

class SelectedFriendsComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        // Базовые размеры в пикселях, относительно которых масштабируются аватары
        private val avatarSize = 44 * Resources.getSystem().displayMetrics.density
        private val marginStep = 18 * Resources.getSystem().displayMetrics.density
        private val countTextSize = 20 * Resources.getSystem().displayMetrics.scaledDensity
    }

    private var _binding: SettingsBinding? = null // Переменная binding для доступа к элементам интерфейса

    private var friends = mutableListOf<FriendDTO>() // Список элементов для отображения

    init {
        initAttributes(attrs)
    }

    // Инициализация атрибутов и установка начальных значений
    private fun initAttributes(attrs: AttributeSet?) {
        _binding = SettingsBinding.inflate(LayoutInflater.from(context), this, true)

        // Загрузка атрибутов из XML
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.SelectedFriendsComponent)
        // Falls back to the base 44dp size when the attribute is absent, which makes the ratio
        // used by `layoutAvatar` exactly 1.
        val avatarSizePx = styledAttributes.getDimension(0, avatarSize)

        // Размер и отступ для каждого аватара
        layoutAvatar(binding.imageParentLayout1, avatarSizePx, binding.imageProfileButton1, 2)
        // `bindIndex` sets how many margin steps a slot is pushed in, so slot 1 gets two steps,
        // slot 2 one and slot 3 none.
        layoutAvatar(binding.imageParentLayout2, avatarSizePx, binding.imageProfileButton2, 1)
        layoutAvatar(binding.imageParentLayout3, avatarSizePx, binding.imageProfileButton3, 0)

        styledAttributes.recycle()
    }

    private fun bindFriendAvatar(view: ProfileComponent, friend: FriendDTO, preferences: UserPreferences) {
        val url = friend.avatarUrl
        // A non-blank URL wins. Otherwise initials are built from the first name and the last name
        // (an empty string when it is null). The default avatar is used only when the first name
        // is null.
        if (!url.isNullOrBlank())
            view.setImageUrl(
                preferences.createCdnRequest(
                    url
                )
            )
        else friend.firstName?.let {
            val lastName = friend.lastName.orEmpty()
            view.setInitials(NoteitName(it, lastName).initials)
        } ?: view.setImageResource(R.drawable.ic_auth_avatar)
    }

    private fun layoutAvatar(
        section: View,
        avatarSizePx: Float,
        view: ProfileComponent,
        bindIndex: Int
    ) {
        // The section must be laid out in a ConstraintLayout, otherwise this cast throws.
        val sectionLp = section.layoutParams as LayoutParams
        sectionLp.width = avatarSizePx.toInt()
        sectionLp.height = avatarSizePx.toInt()

        // Scales spacing and text with the chosen size. At density 2, base 88px and a 66px
        // attribute give a ratio of 0.75, so slot 1's marginEnd is 36 × 0.75 × 2 = 54px and its
        // initials text is 40 × 0.75 = 30px.
        val ratio = avatarSizePx / avatarSize

        sectionLp.marginEnd = (marginStep * ratio * bindIndex).toInt()
        view.setInitialsTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize * ratio)

        // The params are assigned back so the view picks up the changed size and margin on its
        // next layout.
        section.layoutParams = sectionLp
    }

    private fun showOverflowCount() {
        // Two avatars stay visible, so the counter covers the rest: 5 friends show "+3".
        val overflow = friends.size - 2
        binding.txtCount.text = "+$overflow"
        binding.imageArc.show()
        val tint = getThemeColorStateList(context)
        // Tinting is skipped when the theme gives no color list, leaving the text and arc colors
        // unchanged.
        if (tint != null) {
            binding.txtCount.setTextColor(tint)
            binding.imageArc.backgroundTintList = tint
        }
    }

    // Показывает аватары выбранных друзей, при большем количестве — счётчик остальных
    private fun refreshAvatars(simplePreferences: UserPreferences) {
        val count = friends.size
        // Resets the counter state from any earlier 4+ layout before the visibility for the
        // current count is chosen.
        binding.imageProfileButton3.show()
        binding.txtCount.hide()

        when (count) {
            0 -> {
                // 0 участников: все слоты скрыты
                binding.imageParentLayout1.hide()
                binding.imageParentLayout2.hide()
                binding.imageParentLayout3.hide()
            }
            1 -> {
                // 1 участник: виден только третий слот
                binding.imageParentLayout1.hide()
                binding.imageParentLayout2.hide()
                binding.imageParentLayout3.show()
            }
            2 -> {
                // 2 участника: видны второй и третий слоты
                binding.imageParentLayout1.hide()
                binding.imageParentLayout2.show()
                binding.imageParentLayout3.show()
            }
            3 -> {
                // 3 участника: видны все слоты
                binding.imageParentLayout1.show()
                binding.imageParentLayout2.show()
                binding.imageParentLayout3.show()
            }
            else -> {
                // 4+ участников: все слоты видны, в третьем вместо аватара счётчик
                binding.imageParentLayout1.show()
                binding.imageParentLayout2.show()
                binding.imageParentLayout3.show()
                binding.imageProfileButton3.hide()
                binding.txtCount.show()
            }
        }

        // The arc is hidden at the start of every iteration. With more than three friends, each
        // index from 2 up calls `showOverflowCount` again, so the arc ends up shown. At 5 friends,
        // indices 0 and 1 go to slots 1 and 2, and indices 2 to 4 set "+3".
        friends.forEachIndexed { index, friend ->
            binding.imageArc.hide()
            when (index) {
                0 -> {
                    // Slot choice depends on the count, so a lone friend lands in slot 3 and two
                    // friends use slots 2 and 3.
                    val targetView = when (count) {
                        1 -> binding.imageProfileButton3
                        2 -> binding.imageProfileButton2
                        3 -> binding.imageProfileButton1
                        else -> binding.imageProfileButton1
                    }
                    bindFriendAvatar(targetView, friend, simplePreferences)
                }
                1 -> {
                    val targetView = when (count) {
                        2 -> binding.imageProfileButton3
                        3 -> binding.imageProfileButton2
                        else -> binding.imageProfileButton2
                    }
                    bindFriendAvatar(targetView, friend, simplePreferences)
                }
                else -> {
                    if (count > 3) {
                        showOverflowCount()
                    } else {
                        bindFriendAvatar(binding.imageProfileButton3, friend, simplePreferences)
                    }
                }
            }
        }

    }

    private val binding get() = _binding!! // Геттер для binding

    fun updateFriends(list: List<FriendDTO>, simplePreferences: UserPreferences) {
        // Both filters use `in`, so matching relies on `FriendDTO` equality. Friends already
        // present keep their order, and new ones are appended after them rather than in the order
        // of `list`.
        val added = list.filter { it !in friends }
        added.forEach { friends.add(it) }
        val removed = friends.filter { it !in list }
        // Removal is computed after the additions, so it only drops entries that are absent from
        // `list`.
        removed.forEach { friends.remove(it) }
        refreshAvatars(simplePreferences)
    }
    /**
     * This returns the live internal list, not a copy; changes made through it are shown only
     * after the next refresh.
     */
    fun getCurrentList(): MutableList<FriendDTO> { return friends }
    /**
     * Replaces the list by reference without calling `refreshAvatars`, so the views keep showing
     * the old friends until `updateFriends` runs.
     */
    fun setCurrentList(list: MutableList<FriendDTO>) { friends = list }
    fun getList() = friends
}
