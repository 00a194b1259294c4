/*
 * Replaces a model directory with the contents of a temp directory, using two siblings of the
 * target: one named target plus ".new" for staging and one named target plus ".bak" for backup.
 * Each move first tries moveDir, and if that reports failure it falls back to a recursive copy and
 * then deletes the source. The old target stays in the backup until the new content sits at the
 * standard name, so a failed promotion can move it back. The backup is deleted only as the final
 * step.
 */
package com.garreza.zznovel.tts

import java.io.File
import java.io.IOException

/**
 * 将 temp 目录的内容“提升”为标准模型目录（带备份与安全回滚）
 * 1. 清理残留的 new 与 bak 目录
 * 2. 将 temp 移动（或复制）到 new
 * 3. 如果目标已存在，则移动到 bak
 * 4. 将 new 移动为标准目录名
 * 5. 删除 bak
 * @throws IllegalArgumentException 当 tempDir 不存在或不是目录
 * @throws IOException 目标没有父目录、父目录创建失败，或重命名与复制均失败时
 */
private suspend fun promoteWithBackupSwap(
    tempDir: File,
    targetDir: File,
    retryDeletes: Int
) {
    require(tempDir.exists() && tempDir.isDirectory) { "Temp dir missing: ${tempDir.path}" }

    val parent = targetDir.parentFile ?: throw IOException("Target has no parent: ${targetDir.path}")
    if (!parent.exists() && !parent.mkdirs()) {
        throw IOException("Failed to create parent dir: ${parent.path}")
    }

    val stagingDir = File(parent, targetDir.name + ".new")
    val backupDir = File(parent, targetDir.name + ".bak")

    // Leftovers from an earlier interrupted run are cleared so that the staging and backup names
    // start out absent.
    deleteDirWithRetries(stagingDir, retryDeletes)
    deleteDirWithRetries(backupDir, retryDeletes)

    val renamedToStaging = moveDir(tempDir, stagingDir)
    if (!renamedToStaging) {
        val copiedToStaging = tempDir.copyRecursively(stagingDir, overwrite = true)
        if (!copiedToStaging) {
            deleteDirWithRetries(stagingDir, retryDeletes)
            throw IOException("Copy temp -> new failed: ${tempDir.path} -> ${stagingDir.path}")
        }
        deleteDirWithRetries(tempDir, retryDeletes)
    }

    // With no existing target there is nothing to back up, so backupDir stays absent and the
    // rollback below is skipped.
    if (targetDir.exists()) {
        val backedUp = moveDir(targetDir, backupDir)
        if (!backedUp) {
            val copiedToBackup = targetDir.copyRecursively(backupDir, overwrite = true)
            if (!copiedToBackup) {
                deleteDirWithRetries(stagingDir, retryDeletes)
                deleteDirWithRetries(backupDir, retryDeletes)
                throw IOException("Backup target failed: ${targetDir.path} -> ${backupDir.path}")
            }
            deleteDirWithRetries(targetDir, retryDeletes)
        }
    }

    val promoted = moveDir(stagingDir, targetDir)
    if (!promoted) {
        // A thrown IOException is treated the same as a false result, so the rollback path runs in
        // both cases.
        val copied = try {
            stagingDir.copyRecursively(targetDir, overwrite = true)
        } catch (e: IOException) {
            false
        }
        if (!copied) {
            // Whatever was partly copied into targetDir is removed before the backup is moved back
            // under the standard name.
            if (backupDir.exists()) {
                deleteDirWithRetries(targetDir, retryDeletes)
                moveDir(backupDir, targetDir)
            }
            deleteDirWithRetries(stagingDir, retryDeletes)
            throw IOException("Promote new -> target failed: ${stagingDir.path} -> ${targetDir.path}")
        }
        deleteDirWithRetries(stagingDir, retryDeletes)
    }

    deleteDirWithRetries(backupDir, retryDeletes)
}
