/*
 * Holds one shared logger that writes to the launcher's log file path.
 */
package gg.galrazo.pixelmongo.data.logger

import fr.flowarg.flowlogger.Logger
import gg.galrazo.pixelmongo.data.os.PathConstant

object LoggerHelper {

    /**
     * Get logger instance
     */
    val logger = Logger("[PixelmonGo-Launcher]", PathConstant.LOGGER_PATH)

}
