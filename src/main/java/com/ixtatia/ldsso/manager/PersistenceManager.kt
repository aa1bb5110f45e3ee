/*
 * Stores per-app legal info packages as serialized files, one per revision, and tracks two
 * revision numbers for each app identifier in private shared preferences. Saving a package writes
 * its file and raises the "available" revision when the package is newer. Loading always reads the
 * file of the "current" revision, which only moves forward when
 * switchToAvailableRevisionIfAvailable promotes the available one. So a newly saved revision is
 * not loaded until that switch runs.
 */
package com.ixtatia.ldsso.manager

import android.content.Context
import android.content.SharedPreferences

import com.ixtatia.ldsso.data.LegalInfoPackageList

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class PersistenceManager(private val context: Context) {

    /**
     * One preferences file serves every app identifier; the keys below keep them apart by
     * prefixing the identifier.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(LDSSO_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    @Throws(IOException::class, ClassNotFoundException::class)
    fun acceptTermsOfUse(appIdentifier: String) {
        // Reads the current revision's package, and the save writes it back to the file named by
        // the package's own revision, which may also raise the available revision.
        val legalInfoPackageList = loadLegalInfoPackageList(appIdentifier)
        legalInfoPackageList.legalStatus.isAccepted = true
        saveLegalInfoPackageList(appIdentifier, legalInfoPackageList)
    }

    fun switchToAvailableRevisionIfAvailable(appIdentifier: String) {
        val currentRevision = loadCurrentRevision(appIdentifier)
        val availableRevision = loadAvailableRevision(appIdentifier)
        // Example: current 2, available 3 gives current 3 and available -1, so a second call does
        // nothing until a newer package is saved.
        if (availableRevision > currentRevision) {
            saveCurrentRevision(appIdentifier, availableRevision)
            saveAvailableRevision(appIdentifier, NO_REVISION_AVAILABLE)
        }
    }

    @Throws(IOException::class)
    fun saveLegalInfoPackageList(appIdentifier: String, legalInfoPackageList: LegalInfoPackageList) {
        val revision = legalInfoPackageList.legalStatus.revision
        // Read before writing so the check below compares against the value stored before this
        // save.
        val oldRevision = loadAvailableRevision(appIdentifier)
        val fileName = getFileName(appIdentifier, revision)
        // With MODE_PRIVATE, saving the same app and revision again replaces the earlier file.
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { openFileOutputStream ->
            ObjectOutputStream(openFileOutputStream).use { objectOutputStream ->
                objectOutputStream.writeObject(legalInfoPackageList)
                objectOutputStream.close()
                openFileOutputStream.close()
            }
        }
        // Only ever raises the marker: with available 3, saving revision 2 writes its file but
        // leaves available at 3.
        if (revision > oldRevision) {
            saveAvailableRevision(appIdentifier, revision)
        }
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    fun loadLegalInfoPackageList(appIdentifier: String): LegalInfoPackageList {
        // With no current revision stored, this opens the "-1" file. openFileInput throws
        // FileNotFoundException when that file is absent, and the cast throws if the file holds
        // another type.
        val legalInfoPackageList =
            context.openFileInput(getFileName(appIdentifier, loadCurrentRevision(appIdentifier)))
                .use { openFileInputStream ->
                    ObjectInputStream(openFileInputStream)
                        .use { objectInputStream ->
                            val readObject = objectInputStream.readObject()
                            objectInputStream.close()
                            openFileInputStream.close()
                            readObject
                        }
                } as LegalInfoPackageList
        return legalInfoPackageList
    }

    private fun getCurrentRevisionSharedPreferencesKey(appIdentifier: String): String {
        return "${appIdentifier}_CURRENT_REVISION"
    }

    private fun getAvailableRevisionSharedPreferencesKey(appIdentifier: String): String {
        return "${appIdentifier}_AVAILABLE_REVISION"
    }

    private fun saveCurrentRevision(appIdentifier: String, value: Int) {
        sharedPreferences.edit().putInt(getCurrentRevisionSharedPreferencesKey(appIdentifier), value).apply()
    }

    private fun loadCurrentRevision(appIdentifier: String) =
            sharedPreferences.getInt(getCurrentRevisionSharedPreferencesKey(appIdentifier), NO_REVISION_AVAILABLE)

    private fun saveAvailableRevision(appIdentifier: String, value: Int) {
        sharedPreferences.edit().putInt(getAvailableRevisionSharedPreferencesKey(appIdentifier), value).apply()
    }

    private fun loadAvailableRevision(appIdentifier: String) =
            sharedPreferences.getInt(getAvailableRevisionSharedPreferencesKey(appIdentifier), NO_REVISION_AVAILABLE)

    /**
     * Example: identifier "app" and revision 4 give "legalInfoPackageList_app_4.ser".
     */
    private fun getFileName(appIdentifier: String, revision: Int): String {
        return "legalInfoPackageList_${appIdentifier}_${revision}.ser"
    }

    companion object {

        private const val LDSSO_SHARED_PREFERENCES = "LdssoSharedPreferences"
        /**
         * Returned when a revision key is unset, and written to clear the available revision after
         * a switch.
         */
        private const val NO_REVISION_AVAILABLE = -1

    }

}
