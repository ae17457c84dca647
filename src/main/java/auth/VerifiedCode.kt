package auth

import me.valnerix.noteit.data.model.StatusDTO

/**
 * The answer to a code validation: NoteItService's validate-code routes return a StatusDTO, whose
 * data carries the token of the verified number.
 */
typealias VerifiedCode = StatusDTO
