package id.kubuku.kbk2935086.main;

import androidx.appcompat.app.AppCompatActivity;

// Its content is not part of this code.
public class Login extends AppCompatActivity {
}
