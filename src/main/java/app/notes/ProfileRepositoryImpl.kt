/*
 * Loads the current user's profile from the remote API, turns it into ProfileData and partner view
 * data, and keeps both in in-memory state flows and in preferences. fetchProfile, run through
 * observeProfile, builds the profile and writes names and partner ids to preferences. It then
 * publishes the profile and derives the partner list and friend-limit flag through applyPartners,
 * which hands the list to savePartnerData for caching. applyUserMe and applyEntitlements update
 * the same profile flow from data obtained elsewhere, while name and drawing updates go through
 * the API and image uploader inside timeout flows on the IO dispatcher.
 */
package app.notes

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.edit
import api.remote.ApiRepository
import api.remote.ImageUploader
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.core.ImageCompressor
import app.core.retryWithDelay
import app.data.model.FriendViewData
import app.data.model.FriendsViewData
import app.data.model.ProfileData
import app.data.model.ProfileImage
import app.data.model.ProfileName
import app.data.model.ProfileUrls
import app.model.Entitlements
import app.model.PartnerItem
import app.model.UserMe
import app.partner.PartnerType
import app.prefs.UserPreferences
import app.ui.util.NameSplitter
import app.ui.util.NoteitName
import app.widget.FriendProfileRepository
import app.widget.SessionManager
import com.google.firebase.storage.StorageException
import com.google.gson.Gson
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import me.valnerix.noteit.R
import me.valnerix.noteit.data.model.FriendDTO
import me.valnerix.noteit.data.model.UpdateNameDTO
import me.valnerix.noteit.data.model.UserMeDataDTO

class ProfileRepositoryImpl(
    private val context: Context,
    private val sessionPrefs: SharedPreferences,
    private val simplePreferences: UserPreferences,
    private val function: ApiRepository,
    private val storage: ImageUploader,
    private val compressor: ImageCompressor,
    private val session: SessionManager,
    private val mixPanel: MixpanelAPI,
    private val profileRepository: FriendProfileRepository
) : BaseErrorHandler() {

    /**
     * Assigned by fetchProfile; nothing in this class reads it back.
     */
    private var cachedProfileData: ProfileData? = null
    /**
     * The three state flows start at null, and their observe functions filter nulls out, so
     * subscribers get nothing until the first value is set and then get the latest value on
     * subscription.
     */
    private val _profileDataFlow = MutableStateFlow<ProfileData?>(null)
    private val _partnerDataFlow = MutableStateFlow<FriendsViewData?>(null)
    private val _friendLimitReachedFlow = MutableStateFlow<Boolean?>(null)

    private fun mapPartner(item: PartnerItem, isFromFriendsList: Boolean): FriendViewData {
        // A blank or null first name only changes the display text to the empty label; the
        // FriendDTO below still carries the raw firstName.
        val partnerName = item.firstName.takeUnless { it.isNullOrBlank() } ?: stringInjector.getString(R.string.empty_label)
        return FriendViewData(
            isSelected = false,
            isLoading = false,
            text = partnerName,
            friend = FriendDTO(
                firebaseId = item.firebaseId,
                firstName = item.firstName,
                lastName = item.lastName,
                avatarUrl = item.avatarUrl,
                thumbnailAvatarUrl = item.avatarUrl
            ),
            contact = null,
            partnerType = item.partnerType,
            streakCount = item.scorestreakData?.streakCount,
            addFriend = false,
            invitationId = null,
            fromFriend = isFromFriendsList,
        )
    }

    /**
     * Both callers in this class pass false, so the placeholder avatar they get is the default
     * initials image rather than the car icon.
     */
    fun buildProfileData(userMe: UserMe, includeEmptyAppBar: Boolean): ProfileData {
        val firstName = userMe.firstName
        val lastName = userMe.lastName.orEmpty()
        val avatarUrl = userMe.avatarUrl
        // Checked before anything else, so a UserMe without a firebaseId produces no ProfileData
        // at all.
        val userId = userMe.firebaseId ?: throw NullPointerException("null firebaseId")

        // Placeholder name until a real one is set
        val emptyText = stringInjector.getString(R.string.empty_label)
        // The placeholder name comes from splitting the empty label, so an unnamed profile still
        // has first and last name parts, and savePreferences stores those parts.
        val name = NameSplitter().split(emptyText)

        // Placeholder avatar: car icon or default initials
        val avatar = if (includeEmptyAppBar) ProfileImage.ResImage(R.drawable.ic_profile_car) else ProfileImage.InitialsImage(
            stringInjector.getString(
                R.string.avatar_initials_default))

        // Initializing data
        val result = ProfileData(
            firebaseId = userId,
            name = ProfileName.Empty(name),
            avatar = avatar,
            entitlements = userMe.entitlements,
            partnerData = userMe.partnerData,
            maxPartners = userMe.entitlements?.maxPartners
        )

        // Updated name
        if (!firstName.isNullOrBlank()) {
            // lastName was already turned from null into "", so a user with only a first name
            // still gets a Named value.
            val named = NoteitName(firstName, lastName)
            result.name = ProfileName.Named(named)
        }

        // Avatar from URL
        if (!avatarUrl.isNullOrBlank()) {
            // The full-size URL decides this branch; the thumbnail URL is passed as it is and may
            // be null.
            result.avatar = ProfileImage.UrlImage(avatarUrl, userMe.thumbUrl)
        // Otherwise fall back to the name's initials
        } else {
            // An Empty name keeps the placeholder avatar chosen above, so initials replace it only
            // when a real first name exists.
            when (val name = result.name) {
                is ProfileName.Named -> {
                    result.avatar = ProfileImage.InitialsImage(name.value.getInitials())
                }
                is ProfileName.Empty -> { /* Do nothing */ }
            }
        }
        return result
    }

    fun observeProfile(): Flow<ViewState> {
        return createTimeoutFlow()
            .setErrorHandler { e ->
                Log.d("REMOTE_PROFILE_DATA_ERROR", e.message ?: "null error")
                // Errors are logged under this tag before being passed to the inherited handler.
                this.handleException(e)
            }
            .build {
                emit(ViewState.Data(fetchProfile()))
            }
            .flowOn(Dispatchers.IO)
    }

    suspend fun fetchProfile(): ProfileData {
        val profile = function.getUserMeDetailed() ?: throw NullPointerException("UserMe data is null when getting profile data")
        val data = buildProfileData(profile, false)

        // Preferences are written before the flows are updated, so anything reacting to the new
        // profile can already read the stored names and partner ids.
        savePreferences(data)

        _profileDataFlow.value = data
        // This runs after the profile flow is set, so profile observers see the new data before
        // the partner list and limit flag are updated.
        applyPartners(data) // initializes _partnerDataFlow
        cachedProfileData = data
        return data
    }

    /**
     * Emits only after applyPartners has run at least once.
     */
    fun observeFriendAddingLimitReached(): Flow<Boolean> = _friendLimitReachedFlow.filterNotNull()

    suspend fun updateName(firstName: String?, lastName: String?): Flow<ViewState> {
        return createTimeoutFlow().build {
            // With a null first name the flow completes without emitting anything and no request
            // is sent.
            if (firstName == null) return@build

            // A null or blank last name is sent as an empty string.
            val normalizedLastName = if (!lastName.isNullOrBlank()) lastName else ""
            val updateNameDTO = UpdateNameDTO(176, firstName, normalizedLastName)

            val data = function.updateName(updateNameDTO)
            emit(ViewState.Data(data))
        }.flowOn(Dispatchers.IO)
    }

    fun uploadDrawing(drawingBitmap: Bitmap?): Flow<ViewState> {

        return createTimeoutFlow().build {
            // saveProfileDrawing emits a single ProfileUrls, so first() waits for both uploads to
            // finish.
            val result = saveProfileDrawing(drawingBitmap).first()
            // The names are null here, so only the avatar and thumbnail URLs are filled in.
            val updateNameDTO = UpdateNameDTO(176, null, null, result.url, result.thumbnail)
            function.updateName(updateNameDTO)
            emit(ViewState.Data(Unit))
        }.flowOn(Dispatchers.IO)
    }

    fun savePartnerData(data: FriendsViewData) {
        // The first friend typed PARTNER becomes the favorite, and the favorite is null when there
        // is none.
        val partnerId = data.friends.find { it.partnerType == PartnerType.PARTNER }?.friend?.firebaseId

        session.setFavoritePartner(partnerId)

        // Cache the friends list as JSON
        val gson = Gson()
        // The whole FriendsViewData is serialized, including view fields such as selection and
        // loading flags.
        simplePreferences.setFriendsCache(gson.toJson(data))

        _partnerDataFlow.value = data
    }

    fun applyPartners(profileData: ProfileData) {
        val partnerItems = profileData.partnerData?.partners.orEmpty()
        // Without a maxPartners entitlement the limit falls back to 6, so maxFriends becomes 5.
        val maxPartners = profileData.maxPartners ?: 6

        val allFriendViewData = partnerItems.map { mapPartner(it, false) }

        // mapPartner always sets addFriend to false, so here this keeps exactly the partners typed
        // FRIEND.
        val onlyRealFriends = allFriendViewData.filter { it.partnerType == PartnerType.FRIEND && !it.addFriend }

        // For example, 4 FRIEND entries plus 1 PARTNER give 4 real friends, which is below 5, so
        // the flag is false; a fifth FRIEND entry makes it true.
        val unlockedMoreFriendSlots = onlyRealFriends.size >= 5

        simplePreferences.isUnlockedFeaturesAddingFriends = unlockedMoreFriendSlots

        _friendLimitReachedFlow.value = unlockedMoreFriendSlots

        val parsed = FriendsViewData(
            maxBffs = maxPartners,
            maxFriends = maxPartners - 1,
            friends = allFriendViewData
        )
        savePartnerData(parsed)
    }

    fun savePreferences(profileData: ProfileData) {

        // Stored as "name:id" pairs joined by ';', read back in getPartnerIdsAndNames()
        val partnerIdsAndNames = profileData.partnerData?.partners?.map { partner ->
            val partnerName = partner.firstName.orEmpty()
            // For example, partners Ann (id a1) and Bob (id b2) are stored as "Ann:a1;Bob:b2".
            val partnerId = partner.firebaseId
            "$partnerName:$partnerId"
        }.orEmpty()

        sessionPrefs.edit {
            putString(
                "preferences.PARTNER_IDS_AND_NAMES",
                partnerIdsAndNames.joinToString(";")
            )
        }

        // Same rule as in savePartnerData: the first partner typed PARTNER, or null.
        val favoritePartnerId = profileData.partnerData?.partners?.firstOrNull { it.partnerType == PartnerType.PARTNER }?.firebaseId
        simplePreferences.setLinkedPartnerFriendId(favoritePartnerId)

        // name.value exists for both Named and Empty, so an unnamed profile stores its placeholder
        // parts.
        val firstName = profileData.name.value.firstName
        val lastName = profileData.name.value.lastName

        simplePreferences.setFirstName(firstName)
        simplePreferences.setLastName(lastName)
        simplePreferences.setFullName(NoteitName(firstName, lastName).getFullName())
    }

    suspend fun applyEntitlements(dto: UserMeDataDTO) {
        val cached = _profileDataFlow.value

        // Only the entitlements are replaced on the cached copy before partners are recomputed
        // from it. Without a cached profile, a full fetch runs instead, and the dto passed in is
        // not used.
        if (cached != null) {
            val updated = cached.copy(
                entitlements = Entitlements(
                    streakRepairs = dto.entitlements?.streakRepairs,
                    maxPartners = dto.entitlements?.maxPartners,
                    aiDrawings = dto.entitlements?.aiDrawings
                )
            )
            _profileDataFlow.value = updated
            applyPartners(updated)
        } else {
            // Collecting runs fetchProfile to completion, which fills the profile and partner
            // flows.
            observeProfile().collect()
        }
    }

    /**
     * Unlike fetchProfile, this does not call applyPartners, so the partner list and friend-limit
     * flag keep their previous values.
     */
    fun applyUserMe(userMe: UserMe) {
        val profileData = buildProfileData(userMe, false)
        savePreferences(profileData)
        _profileDataFlow.value = profileData
    }

    fun observePartnerData(): Flow<FriendsViewData> = _partnerDataFlow.filterNotNull()

    fun observeProfileData(): Flow<ProfileData> = _profileDataFlow.filterNotNull()

    fun emptyPartner(): FriendViewData {
        return FriendViewData.create(
            text = stringInjector.getString(R.string.empty_partner)
        )
    }

    /**
     * Reverses the format written by savePreferences, keyed by id: "Ann:a1;Bob:b2" gives {a1=Ann,
     * b2=Bob}, and when an id repeats, the later name wins.
     */
    fun getPartnerIdsAndNames(): Map<String, String> {
        return try {
            val ids = sessionPrefs.getString("preferences.PARTNER_IDS_AND_NAMES", null)
            val splitted = if (ids.isNullOrBlank()) {
                listOf()
            } else {
                ids.split(";")
            }

            val map = mutableMapOf<String, String>()
            splitted.forEach { pair ->
                val splittedPair = pair.split(":")
                val id = splittedPair[1]
                val name = splittedPair[0]
                map[id] = name
            }

            map
        } catch (e: Exception) {
            mapOf()
        }
    }

    suspend fun saveProfileDrawing(fragmentDrawingView: Bitmap?): Flow<ProfileUrls> {
        return flow {
            // Upload pic
            val userId = session.requireUserId()
            // One push id is shared by the photo and its thumbnail, so both uploads are filed
            // under the same id.
            val pushId = UUID.randomUUID().toString()

            if (fragmentDrawingView == null) throw NullPointerException("Bitmap cannot be null when attempting to save a profile drawing")

            val bos = compressor.compress(fragmentDrawingView)
            val filePathAndName = bos.toByteArray()

            val photoUrl = storage.uploadAvatarPhoto(filePathAndName, userId, pushId)

            // Upload thumbnail
            val thumbnailBitmap = compressor.resize(
                fragmentDrawingView,
                200,
                200
            )
            val thumbnailOutputStream = compressor.compress(thumbnailBitmap)
            val thumbnailfilePathAndName = thumbnailOutputStream.toByteArray()


            val thumbnailUrl = storage.uploadAvatarThumbnail(thumbnailfilePathAndName, userId, pushId)

            val profileUrls = ProfileUrls(photoUrl, thumbnailUrl)

            emit(profileUrls)
        }.retryWithDelay(attempts = 5, condition = { e ->
            // Retry only on StorageException with error code -13013
            e is StorageException && e.errorCode == -13013
        })
    }
}
