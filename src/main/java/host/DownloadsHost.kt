// Stands in for the absent app interface host.DownloadsHost: the screen that pages the downloads
// tabs (DownloadsHomeFragment); its progress tab tells it when an export has finished.
package host

interface DownloadsHost {
    fun selectFilesTab()

    /** A finished export is listed under Files, so by default that tab is shown. */
    fun onDownloadCompleted() = selectFilesTab()
}
