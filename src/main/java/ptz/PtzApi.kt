package ptz

/** The same PTZ API under the package the repository imports it from. */
typealias PtzApi = ptzapi.PtzApi
