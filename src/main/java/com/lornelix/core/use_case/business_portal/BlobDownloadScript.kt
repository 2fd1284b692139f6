/*
 * Produces a self-invoking JavaScript snippet that, run inside a page, downloads a blob URL with
 * XMLHttpRequest and hands the content to native code. On a 200 response it takes the MIME type
 * from the blob, works out a file name from response headers or the focused link, and cleans that
 * name. It then reads the blob with FileReader.readAsDataURL and calls Android.processBlobDownload
 * with the data URL, the MIME type and the name. Those three values line up with the base64String,
 * mimeType and fileName parameters of DownloadBlobUseCase, which strips a matching data-URL prefix
 * before decoding.
 */
package com.lornelix.core.use_case.business_portal

/**
 * Holds no state, so one instance can build scripts for any number of blob URLs.
 */
class BlobDownloadScript {
    /**
     * Backslashes are doubled before single quotes are escaped; the reverse order would double the
     * backslash added in front of each quote. For example, blob:x'y becomes blob:x\'y, and a\b
     * becomes a\\b, ready to sit inside the quoted argument of xhr.open.
     */
    fun buildScript(blobUrl: String): String {
        // Escaped so the URL cannot break out of the single-quoted JS string
        val safeBlobUrl = blobUrl.replace("\\", "\\\\").replace("'", "\\'")
        // A raw string, so Kotlin does no escape processing and only the $safeBlobUrl template is
        // substituted; any dollar sign added to the script needs ${'$'}. The name comes first from
        // Content-Disposition (attachment; filename="a.pdf" gives a.pdf once quotes are dropped),
        // then from a filename parameter in Content-Type, then from a focused anchor's download
        // attribute or the first 50 characters of its text. sanitizeFileName swaps an empty name,
        // one over 100 characters or one holding < or > for download_ plus the millisecond time
        // and an extension from the MIME map, where unknown types give .bin. Non-200 responses
        // make no bridge call.
        return """
        (function() {
            function getExtensionFromMimeType(mimeType) {
                const mimeToExt = {
                    'application/pdf': '.pdf',
                    'application/msword': '.doc',
                    'application/vnd.openxmlformats-officedocument.wordprocessingml.document': '.docx',
                    'application/vnd.ms-excel': '.xls',
                    'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet': '.xlsx',
                    'application/vnd.ms-powerpoint': '.ppt',
                    'application/vnd.openxmlformats-officedocument.presentationml.presentation': '.pptx',
                    'text/plain': '.txt',
                    'text/html': '.html',
                    'text/csv': '.csv',
                    'image/jpeg': '.jpg',
                    'image/png': '.png',
                    'image/gif': '.gif',
                    'video/mp4': '.mp4',
                    'audio/mpeg': '.mp3'
                };
                return mimeToExt[mimeType] || '.bin';
            }
    
            function sanitizeFileName(name, mimeType) {
                if (!name || name.length > 100 || name.includes('<') || name.includes('>')) {
                    return 'download_' + new Date().getTime() + getExtensionFromMimeType(mimeType);
                }
                let cleanName = name.split('/').pop().split('\\').pop();
                cleanName = cleanName.replace(/<[^>]+>/g, '')
                    .replace(/[\\/:*?"<>|\u0000-\u001F\u007F-\u009F]/g, '_')
                    .trim();                                     
                                     
                if (cleanName.length > 100) {
                    cleanName = cleanName.substring(0, 80) + getExtensionFromMimeType(mimeType);
                }
                
                if (cleanName.lastIndexOf('.') === -1) {
                    cleanName += getExtensionFromMimeType(mimeType);
                }
                
                return cleanName || 'download_' + new Date().getTime() + getExtensionFromMimeType(mimeType);
            }
    
            var xhr = new XMLHttpRequest();
            xhr.open('GET', '$safeBlobUrl', true);
            xhr.responseType = 'blob';
            xhr.onload = function() {
                if (xhr.status === 200) {
                    var blob = xhr.response;
                    var mimeType = blob.type || 'application/octet-stream';
                    console.info("Android.logMimeType:", mimeType);
    
                    var contentDisposition = xhr.getResponseHeader('Content-Disposition');
                    console.info("Android.logContentDisposition:", contentDisposition);
                    
                    var allHeaders = xhr.getAllResponseHeaders();
                    console.info("All response headers:", allHeaders);
                
                    var contentType = xhr.getResponseHeader('Content-Type') || mimeType;
                    console.info("Content-Type:", contentType);
    
                    var fileName = null;
                    
                    // Try to get filename from Content-Disposition header
                    var fileNameMatch = contentDisposition ? /filename[^;=\n]*=((['"]).*?\2|[^;\n]*)/.exec(contentDisposition) : null;
                    if (fileNameMatch && fileNameMatch[1]) {
                        fileName = fileNameMatch[1].replace(/['"]/g, '');
                    }
    
                    // If not found, try to extract from Content-Type header
                    if (!fileName && contentType) {
                        var filenameMatch = contentType.match(/;\s*filename=([^;]*)/i);
                        if (filenameMatch && filenameMatch[1]) {
                            fileName = filenameMatch[1].trim();
                        }
                    }
    
                    // If still not found, try to get from active element
                    if (!fileName) {
                        try {
                            var activeElement = document.activeElement;
                            if (activeElement && activeElement.tagName === 'A') {
                                fileName = activeElement.getAttribute('download') || 
                                          activeElement.textContent.trim().substring(0, 50);
                            }
                        } catch(e) {
                            console.error("Error detecting filename:", e);
                        }
                    }
    
                    fileName = sanitizeFileName(fileName, mimeType);
                    console.info("File name:", fileName);
    
                    var reader = new FileReader();
                    reader.onloadend = function() {
                        var base64data = reader.result;
                        Android.processBlobDownload(base64data, mimeType, fileName);
                    };
                    reader.readAsDataURL(blob);
                }
            };
            xhr.send();
        })();
        """
    }
}
