/*
 * Stand-in for AzulJavaDownloader, which no registry serves here, and no JRE can be downloaded
 * here either: "installing" a build links the Java that runs the launcher into the target folder,
 * under a folder whose name contains "zulu", as an Azul archive would unpack.
 */
package fr.flowarg.azuljavadownloader

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlin.io.path.createDirectories

enum class AzulJavaType {
    JDK,
    JRE
}

class RequestedJavaInfo(
    val javaVersion: String,
    val javaType: AzulJavaType,
    val os: String,
    val arch: String,
    val javafx: Boolean
)

class BuildInfo(val name: String)

class AzulJavaDownloader {
    fun getBuildInfo(info: RequestedJavaInfo) =
        BuildInfo("zulu${info.javaVersion}-${info.javaType.name.lowercase()}-${info.os}_${info.arch}")

    fun downloadAndInstall(info: BuildInfo, dir: Path): Path {
        dir.createDirectories()
        return Files.createSymbolicLink(dir.resolve(info.name), Paths.get(System.getProperty("java.home")))
    }
}
