/*
 * Maps lowercase string keys for location types and for indoor and outdoor scenes to Android
 * string resource IDs, so a stored key can be turned into a localized label. Each enum entry pairs
 * a key with a resource ID. getDisplayValueId searches the three enums in a fixed order and
 * returns the first match. Some keys, such as "office", "warehouse", "freeway" and "vehicle",
 * appear in more than one enum, so that search order decides which entry answers.
 */
package com.lornelix.core.util

import com.lornelix.core.R

object LocationSceneProvider {
    /**
     * Keys are compared by exact, case-sensitive equality, so "Bank" or "bank " finds nothing.
     * Keys may contain hyphens, as in "multi-tenant_dwelling".
     */
    enum class LocationType(val key: String, val displayValueId: Int) {
        Bank("bank", R.string.Bank),
        BodyCamera("body_camera", R.string.BodyCamera),
        CarRepair("car_repair", R.string.CarRepair),
        Clinic("clinic", R.string.Clinic),
        ConvenienceStore("convenience_store", R.string.ConvenienceStore),
        Freeway("freeway", R.string.Freeway),
        GasStation("gas_station", R.string.GasStation),
        HealthClub("health_club", R.string.HealthClub),
        Hospital("hospital", R.string.Hospital),
        House("house", R.string.House),
        Library("library", R.string.Library),
        Manufacturing("manufacturing", R.string.Manufacturer),
        MultiTenantDwelling("multi-tenant_dwelling", R.string.MultiTenantDwelling),
        Office("office", R.string.Office),
        ParkingGarage("parking_garage", R.string.ParkingGarage),
        PoliceStation("police_station", R.string.PoliceStation),
        QuickServeRestaurant("quick_serve_restaurant", R.string.QuickServeRestaurant),
        Restaurant("restaurant", R.string.Restaurant),
        Retail("retail", R.string.Retail),
        ServiceYard("service_yard", R.string.ServiceYard),
        Street("street", R.string.Street),
        TollBooth("toll_booth", R.string.TollBooth),
        TrainStation("train_station", R.string.TrainStation),
        Vehicle("vehicle", R.string.Vehicle),
        Warehouse("warehouse", R.string.Warehouse),
    }

    /**
     * getDisplayValueId never returns entries whose keys also exist in LocationType, such as
     * "office", "parking_garage" and "warehouse", because LocationType is searched first.
     */
    enum class IndoorLocationScene(val key: String, val displayValueId: Int) {
        AssemblyLine("assembly_line", R.string.AssemblyLine),
        BankTellerWindow("bank_teller_window", R.string.BankTellerWindow),
        CashRegister("case_register", R.string.CashRegister),
        CheckoutCounter("checkout_counter", R.string.CheckoutCounter),
        CheckoutLine("checkout_line", R.string.CheckoutLine),
        Classroom("classroom", R.string.Classroom),
        DataCenter("data_center", R.string.DataCenter),
        DiningArea("dining_area", R.string.DiningArea),
        Elevator("elevator", R.string.Elevator),
        FrontDesk("front_desk", R.string.FrontDesk),
        Garage("garage", R.string.Garage),
        GroceryArea("grocery_area", R.string.GroceryArea),
        GroceryLine("grocery_line", R.string.GroceryLine),
        Gym("gym", R.string.Gym),
        Hallway("hallway", R.string.Hallway),
        Kitchen("kitchen", R.string.Kitchen),
        Lobby("lobby", R.string.Lobby),
        LobbyWithDoor("lobby_with_door", R.string.LobbyWithDoor),
        Machinery("machinery", R.string.Machinery),
        MeetingRoom("meeting_room", R.string.MeetingRoom),
        Office("office", R.string.Office),
        OfficeCubicles("office_cubicles", R.string.OfficeCubicles),
        OverheadEntrance("overhead_entrance", R.string.OverheadEntrance),
        ParkingGarage("parking_garage", R.string.ParkingGarage),
        RetailDisplay("retail_display", R.string.RetailDisplay),
        Storage("storage", R.string.Storage),
        StorageSupplyRoom("storage_supply_room", R.string.StorageSupplyRoom),
        Vault("vault", R.string.Vault),
        WaitingRoom("waiting_room", R.string.WaitingRoom),
        Warehouse("warehouse", R.string.Warehouse),
    }

    /**
     * "freeway", "toll_booth" and "vehicle" are likewise matched first by LocationType entries
     * with the same keys, so only the other outdoor keys resolve to IDs from this enum.
     */
    enum class OutdoorLocationScene(val key: String, val displayValueId: Int) {
        BuildingEntrance("building_entrance", R.string.BuildingEntrance),
        DriveThrough("drive_through", R.string.DriveThrough),
        Driveway("driveway", R.string.Driveway),
        EmergencyExit("emergency_exit", R.string.EmergencyExit),
        Fence("fence", R.string.Fence),
        Field("field", R.string.Field),
        Freeway("freeway", R.string.Freeway),
        GasPump("gas_pump", R.string.GasPump),
        Industrial("industrial", R.string.Industrial),
        IndustrialYard("industrial_yard", R.string.IndustrialYard),
        Intersection("intersection", R.string.Intersection),
        OfficeFront("office_front", R.string.OfficeFront),
        Park("park", R.string.Park),
        ParkPlayground("park_playground", R.string.ParkPlayground),
        ParkingEntrance("parking_entrance", R.string.ParkingEntrance),
        ParkingLot("parking_lot", R.string.ParkingLot),
        Road("road", R.string.Road),
        Sidewalk("sidewalk", R.string.Sidewalk),
        Storefront("storefront", R.string.Storefront),
        SwimmingPool("swimming_pool", R.string.SwimmingPool),
        TollBooth("toll_booth", R.string.TollBooth),
        TrainTrack("train_track", R.string.TrainTrack),
        Vehicle("vehicle", R.string.Vehicle),
        Yard("yard", R.string.Yard),
    }

    /**
     * Each call is a linear scan, and values() builds a fresh array every time, so a lookup costs
     * time in proportion to the total number of entries. Example: "lobby" fails every LocationType
     * entry, then matches IndoorLocationScene.Lobby and returns R.string.Lobby before
     * OutdoorLocationScene is checked.
     */
    fun getDisplayValueId(key: String): Int {
        for (type in LocationType.values()) {
            if (type.key == key) {
                return type.displayValueId
            }
        }
        for (scene in IndoorLocationScene.values()) {
            if (scene.key == key) {
                return scene.displayValueId
            }
        }
        // Outdoor scenes are tried last. Callers should test for the 0 result before resolving it,
        // since Resources.getString throws on that ID.
        for (scene in OutdoorLocationScene.values()) {
            if (scene.key == key) {
                return scene.displayValueId
            }
        }
        // Unknown key: no string resource
        return 0
    }
}
