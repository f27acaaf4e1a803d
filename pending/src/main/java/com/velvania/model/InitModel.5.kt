package com.velvania.model

import com.google.gson.annotations.SerializedName
import com.velvania.model.response.BaseResponse

/**
 * Response body of the init call; the fields it inherits from BaseResponse sit alongside Settings
 * in the same JSON object.
 */
class InitModel : BaseResponse() {

    /**
     * Declared inner, so each Settings holds a reference to its InitModel and can only be built
     * from an existing InitModel instance.
     */
    inner class Settings{
        /**
         * Gson matches each property to the JSON key of the same name, so renaming a property
         * makes it read a different key; only newCategorySystem and licenseErpInstantDataStore are
         * pinned with SerializedName. All properties are nullable because any key the payload
         * omits comes back null. Most flags are typed String rather than Boolean, so callers
         * compare text values. The Int properties reject a fractional JSON number such as 2.5,
         * while the Double and Float ones accept whole numbers.
         */
        inner class General(
                val yeniSiparisSayfasiniAktiflestir:String?,
                val fiyatVirguldenSonra : Int?,
                val urunDetayAdetGoruntulemeTipi : String?,
                val fiyatVirguldenSonraSiparis : Int?,
                val onTanimliAltUrunTur1Secili : String?,
                val FirebaseSmsDogrulamaAktif : String?,
                val mobilUygulamayaYonlendir : String?,
                val mobileAccess : String?,
                val mobileShowTablet : String?,
                @SerializedName("yeniKategoriSistemi")
                val newCategorySystem : String?,
                val mobileBranchOffices : String?,
                val altKategoriSayilariGorunsun : String?,
                val tumKatagoriUrunleriSecilebilsin : String?,
                val mobilSepetBirimiGoster : String?,
                val yeniAnlikBildirimYapisi : String?,
                val ikameUruneYonlendir : String?,
                val returnEntegrationActive : String?,
                val mobilKullaniciGirisiZorla : String?,
                val urunListedeSepeteEkle: String?,
                val urunListedeMarkaGoster: String?,
                val urunDetaydaUrunKodunuGoster: String?,
                val urunAciklamaGoruntulemeTipi: String?,
                val odemeSecenekleriGoruntulemeTipi: String?,
                val urunYorumlariGoruntulemeTipi: String?,
                val urunTeknikOzellikleriGoruntelemeTipi: String?,
                val anaSayfadaKatalogOkGosterimi: String?,
                val mobilAnasayfaBannerOtomatikGecisSuresi: String?,
                val bayiGirisiZorla: String?,
                val coksatilanurunlerAktif: String?,
                val urunDetayMarkaGosterimi: String?,
                val urunDetayAdetDegistirme: String?,
                val stoktaOlmayanUrunuGizle: String?,
                val ipBazliDilOtomatikSec: String?,
                val ipBazliParaBirimiOtomatikSec: String?,
                val ipBazliUlkeOtomatikSec: String?,
                val creditCardSpecialDiscount : Double?,
                val fiyatBilgisiLoginGerektirsin: String?,
                val stokYoksaFiyatGizle: String?,
                val sepetteTekrarEdenUrunUyar: String?,
                val loginMinimumKarakter: Int?,
                val varyantiFotografOlarakGoster: String?,
                val sepetiWebviewGoster: String?,
                val hesabimMenusuFavoriIkonSekli: String?,
                val urunDetayFiltreGizle: String?,
                val indirimOraniGizle: String?,
                val kvkkOnaylamayaZorla: String?,
                val hesapSilmeAktif: String?,
                val sepetMinimumFiyat: Double?,
                val siparisDetayUrl: String?,
                val urunDetaydaStockAlani: String?,
                val minimumResimOrani : Float?,
                val hediyeCekiAktif: String?,
                val stokUyariSayisi:Double?,
                val varyantUyariMesajindaVaryantBasligiYazsin:String?,
                val urunListeAdetDegistirme : String?,
                val siparisIadeUrl:String?,
                val firsatUrunuSayaciniGoster:String?,
                val ucretsizKargoLimiti: String?,
                val urunDetayTeslimatZamaniGoster: String?,
                val adressayfasiniwebviewgoster: String?,
                val puanSistemi: String?,
                val adreslerimkonumkullan: String?,
                val category_banner: String?,
                val yeniListeOzelligiGoster: String?,
                val urunDetayEtiketDestegi: String?,
                val anasayfadaurundegerlendirmegoster: String?,
                val urunDetayAciklamaDetayliGor: String?,
                val kargoyaVerildiIadeAktif : String?,
                val siparisiTekrarlaAktif : String?,
                val uyeMesajAktif: String?,
                val urunYorumTarihiGizle: String?,
                val viewsProducts: String?,
                val productDetailCssAndJs: String?,
                val yeniKategoriServisi: String?,
                val logServiceTrackIsActive: String?,
                @SerializedName("LicenseErpInstantDataStore")
                val licenseErpInstantDataStore: String?,
                val tiktokSdkActive: String?
            )

    }
}
