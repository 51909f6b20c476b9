/*
 * Gives a French progress label for each updater stage; the constant names mirror the stages of
 * FlowUpdater's Step enum, from INTEGRATION to END.
 */
package gg.galrazo.pixelmongo.data.game.updater

enum class UpdaterStep(
    val stepName: String
) {
    INTEGRATION("Chargement..."),
    MOD_PACK("Téléchargement du mod pack"),
    READ("Chargement du json..."),
    DL_LIBS("Téléchargement des librairies"),
    DL_ASSETS("Téléchargement assets"),
    EXTRACT_NATIVES("Extraction des natives"),
    MOD_LOADER("Installation de Forge"),
    MODS("Téléchargement des mods"),
    EXTERNAL_FILES("Téléchargement des fichiers customs"),
    POST_EXECUTIONS("Finalisation..."),
    END("Téléchargement terminé");
}
